/*
 * Handles the result of one feed ad request started by BaseAdMultiItemQuickAdapter.showFeed. Every
 * failure and success path calls onFinished, which clears the adapter's loading flag.
 */
package com.telravio.privacy.ui.home.adapter

import android.view.View
import android.widget.FrameLayout
import com.cssq.ad.listener.FeedAdListener
import com.cssq.base.util.LogUtil
import unnamed.visible

class FeedAdLoadListener internal constructor(private val adId: String,private val adapter: BaseAdMultiItemQuickAdapter,private val layout: FrameLayout,private val map: MutableMap<String, View?>,
                                 private val onFinished: () -> Unit) : FeedAdListener {
    override fun onAdLoadedFail() {
        super.onAdLoadedFail()
        onFinished.invoke()
    }

    override fun onRenderFail(view: View?) {
        super.onRenderFail(view)
        onFinished.invoke()
    }

    /**
     * The view is always cached under adId but is attached only if the position is in the last
     * recorded visible range. With adId "7", a range of 3..10 shows it, while 12..20 only caches
     * it until row 7 is bound again. A non-numeric id counts as 0.
     */
    override fun onRenderSuccess(adView: View, width: Float, height: Float) {
        super.onRenderSuccess(adView, width, height)
        LogUtil.d("feed_tag", "id:$adId,first:${adapter.firstVisible},last:${adapter.lastVisible}")
        if (adapter.firstVisible <= adId.toIntOrNull() ?: 0 && (adId.toIntOrNull()
                ?: 0) <= adapter.lastVisible
        ) {
            layout.removeAllViews()
            layout.visible()
            layout.addView(adView)
        }
        map[adId] = adView
        onFinished.invoke()
    }

}
