// Stand-in for the maker's ad module (com.cssq.ad), which is not available: the listener of a feed
// ad load, with the callbacks the app uses.
package com.cssq.ad.listener

import android.view.View

interface FeedAdListener {
    fun onAdLoadedFail() {}

    fun onRenderFail(view: View?) {}

    fun onRenderSuccess(adView: View, width: Float, height: Float) {}
}
