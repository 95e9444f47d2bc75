/*
 * Fills the ad rows (item type 2) of a multi-type list with feed ads. It only loads for rows on
 * screen and starts at most one request at a time. Scroll events, the first data change and
 * explicit calls all go through refreshVisibleFeeds. That method measures the visible range and
 * picks the first ad row in it that has no view in the view model's adMap under its position
 * string, then rebinds that row with payload 1 so the payload convert requests an ad.
 * FeedAdLoadListener caches the rendered view under that key and clears feedLoading, so the next
 * refresh moves on to the next empty ad row. registerListeners reads recyclerView, so call it only
 * after the adapter is attached.
 */
package com.telravio.privacy.ui.home.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bushscan.riding.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.LogUtil
import unnamed.AdapterItem
import unnamed.gone
import unnamed.visible

open class BaseAdMultiItemQuickAdapter(private val baseViewModel: BaseViewModel<*>) :
    BaseMultiItemQuickAdapter<AdapterItem, BaseViewHolder>() {
    /**
     * Range recorded on every scroll. FeedAdLoadListener reads it to decide whether a finished ad
     * is still on screen and may be placed in its layout.
     */
    internal var firstVisible = 0
        private set
    internal var lastVisible = 0
        private set

    /**
     * True from the moment a payload-1 bind requests an ad until its listener calls onFinished, on
     * success or failure. While it is true, loadFeedsInRange starts nothing.
     */
    private var feedLoading = false
    private var scrollIdle = false
    /**
     * Lets the data observer schedule its delayed refresh only on the first full data change.
     */
    private var needsVisibleRefresh = true

    init {
        // 2: 广告条目
        addItemType(2, R.layout.item_main_ad)
    }

    /**
     * Returns without loading when no layout manager is set.
     */
    private fun refreshVisibleFeeds() {
        val layoutManager = recyclerView.layoutManager ?: return
        val visible = findVisibleRange(layoutManager)
        val first = visible.first
        val last = visible.second
        loadFeedsInRange(first, last)
    }

    /**
     * Tries to fill visible ad rows straight after setting data. If the list has not been laid out
     * yet, the range is -1 and nothing loads.
     */
    fun setListAndLoadFeeds(items: List<AdapterItem>) {
        super.setList(items)
        refreshVisibleFeeds()
    }

    /**
     * Returns (-1, -1) for any other layout manager, which loadFeedsInRange treats as nothing to
     * load. For staggered grids it takes the smallest first and the largest last over all spans:
     * firsts [4,2,5] and lasts [9,11,8] give (2, 11).
     */
    private fun findVisibleRange(layoutManager: RecyclerView.LayoutManager): Pair<Int, Int> {
        var first = -1
        var last = -1
        when (layoutManager) {
            is LinearLayoutManager -> {
                first = layoutManager.findFirstVisibleItemPosition()
                last = layoutManager.findLastVisibleItemPosition()
            }
            is StaggeredGridLayoutManager -> {
                val firstPositions = IntArray(layoutManager.spanCount)
                val lastPositions = IntArray(layoutManager.spanCount)
                layoutManager.findFirstVisibleItemPositions(firstPositions)
                layoutManager.findLastVisibleItemPositions(lastPositions)
                first = firstPositions[0]
                last = lastPositions[0]
                for (i in 1 until firstPositions.size) {
                    if (first > firstPositions[i]) {
                        first = firstPositions[i]
                    }
                }
                for (i in 1 until lastPositions.size) {
                    if (last < lastPositions[i]) {
                        last = lastPositions[i]
                    }
                }
            }
        }
        return Pair(first, last)
    }

    /**
     * Always clears and hides the layout first, so a recycled holder never keeps another row's ad.
     * A cached view is detached from any previous parent before it is added. With no cached view
     * and isLoadAd false, the layout stays hidden and onFinished is not called.
     */
    private fun showFeed(
        context: Context,
        layout: FrameLayout,
        id: String,
        map: MutableMap<String, View?>,
        isLoadAd: Boolean = false,
        onFinished: () -> Unit = {},
    ) {
        layout.removeAllViews()
        layout.gone()
        LogUtil.d("feed_tag", "====================")
        LogUtil.d("feed_tag", "id:$id")
        val adView = map[id]
        when {
            /*能从map获取到证明已经加载了广告*/
            adView != null -> {
                LogUtil.d("feed_tag", "feedView不是null")
                (adView.parent as? ViewGroup)?.removeView(adView)
                layout.visible()
                layout.addView(adView)
                onFinished()
            }
            /*需要加载广告时*/
            isLoadAd -> {
                // Requires context to be an AdBaseActivity. The listener gets the same id, layout,
                // map and callback so it can cache and place the result.
                LogUtil.d("feed_tag", "请求广告")
                //加载信息流广告
                (context as AdBaseActivity<*, *>).adStartFeed(
                    layout,
                    FeedAdLoadListener(id, this, layout, map, onFinished),
                    null, false, false
                )
            }
        }
    }

    /**
     * Picks only the first ad row without a cached view. For rows 3..8 with ad rows at 4 and 7,
     * where adMap already holds "4", row 7 is rebound with payload 1, which the payload convert
     * turns into an ad request.
     */
    private fun loadFeedsInRange(first: Int, last: Int) {
        if (first < 0 || last < 0) return
        if (first >= data.size) return
        if (last >= data.size) return
        var adPosition: Int? = null
        for (i in first..last) {
            val item = getItem(i)
            val adView = baseViewModel.adMap[i.toString()]
            if (item.itemType == 2 && adView == null) {
                adPosition = i
                break
            }
        }
        if (adPosition != null && adPosition >= 0 && !feedLoading) {
            notifyItemChanged(adPosition, 1)
        }
    }

    private fun setVisibleRange(first: Int, last: Int) {
        firstVisible = first
        lastVisible = last
    }

    /**
     * Records the current range for FeedAdLoadListener's on-screen check.
     */
    private fun saveVisibleRange() {
        val layoutManager = recyclerView.layoutManager ?: return
        val visible = findVisibleRange(layoutManager)
        setVisibleRange(visible.first, visible.second)
    }

    /**
     * A plain bind of an ad row only shows a cached ad and never requests one. Its key is the
     * layout position string, the same key the listener writes.
     */
    override fun convert(holder: BaseViewHolder, item: AdapterItem) {
        when (holder.itemViewType) {
            2 -> {
                //广告数据
                val feed = holder.getView<FrameLayout>(R.id.fl_ad)
                val position = holder.layoutPosition
                LogUtil.d("feed_tag", "position:$position")
                showFeed(context, feed, position.toString(), baseViewModel.adMap)
            }
        }
    }

    /**
     * Payload 1 starts an ad request for the row. Empty or other payloads go to the base class
     * handling.
     */
    override fun convert(holder: BaseViewHolder, item: AdapterItem, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            super<BaseMultiItemQuickAdapter>.convert(holder, item, payloads)
            return
        }
        payloads.forEach { payLoadItem ->
            when (payLoadItem) {
                1 -> {
                    //广告数据
                    val feed = holder.getView<FrameLayout>(R.id.fl_ad)
                    val position = holder.layoutPosition
                    LogUtil.d("feed_tag", "position:$position")
                    // Set before the request so loadFeedsInRange starts no second one while this
                    // one is outstanding.
                    feedLoading = true
                    showFeed(context, feed, position.toString(), baseViewModel.adMap, true) {
                        feedLoading = false
                    }
                }
                else -> {
                    super<BaseMultiItemQuickAdapter>.convert(holder, item, payloads)
                    return@forEach
                }
            }
        }
    }

    /**
     * onScrolled refreshes only if the last reported state was idle, but always records the range.
     * The data observer schedules one refresh 1000 ms after the first onChanged so layout can
     * finish. Later full changes, such as notifyDataSetChanged, do not refresh again.
     */
    fun registerListeners() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollIdle = newState == RecyclerView.SCROLL_STATE_IDLE
                if (scrollIdle) refreshVisibleFeeds()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (scrollIdle) refreshVisibleFeeds()
                saveVisibleRange()
            }
        })
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                if (needsVisibleRefresh) {
                    recyclerView.postDelayed({
                        refreshVisibleFeeds()
                    }, 1000)
                    needsVisibleRefresh = false
                }
            }
        })
    }

    fun loadVisibleFeeds() {
        refreshVisibleFeeds()
    }
}
