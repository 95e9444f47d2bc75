// Stand-in for the maker's ad module (com.cssq.ad), which is not available: whether ads are off
// comes from the app's ad settings.
package com.cssq.ad.startover

import com.cssq.base.config.ProjectConfig

object AdInit {
    fun isBlackAd(): Boolean = ProjectConfig.config.isBlackAd
}
