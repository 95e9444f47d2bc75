// Stand-in for the maker's ad module (com.cssq.ad), which is not available: no ad is ever loaded or
// shown. Feed ads report a failed load; interstitials and reward videos report shown, rewarded and
// closed at once, so that what the app does after an ad runs.
package com.cssq.ad

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.cssq.ad.listener.FeedAdListener

object AdLoader {

    /** Loads a feed ad into [container]: none here, so [listener] hears of a failed load. */
    fun loadFeed(
        activity: FragmentActivity,
        container: ViewGroup,
        listener: FeedAdListener?,
        adTag: String?,
        preload: Boolean,
        showClose: Boolean,
    ) {
        listener?.onAdLoadedFail()
    }

    fun showInterstitial(
        activity: FragmentActivity,
        onLoad: () -> Unit,
        onShow: () -> Unit,
        onClose: () -> Unit,
    ) {
        onLoad()
        onShow()
        onClose()
    }

    fun showRewardVideo(
        activity: FragmentActivity,
        showLoading: Boolean,
        onShow: (() -> Unit)?,
        onReward: (() -> Unit)?,
        onRewardClose: (() -> Unit)?,
    ) {
        onShow?.invoke()
        onReward?.invoke()
        onRewardClose?.invoke()
    }
}
