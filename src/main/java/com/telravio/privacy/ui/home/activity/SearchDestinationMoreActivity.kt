/*
 * Shows a paged list of places matching a keyword from the intent, found with the AMap POI search,
 * and opens route planning for a tapped place. initView reads the keyword and wires up the
 * pull-to-refresh layout and the list. loadData fetches the first page, and refresh or load-more
 * change pageIndex before calling searchPois again. Each reply is merged into poiItems, and the
 * adapter receives the whole list every time. A tap asks for location permission before starting
 * RouterDestinationActivity.
 */
package com.telravio.privacy.ui.home.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.PoiItemV2
import com.amap.api.services.poisearch.PoiResultV2
import com.amap.api.services.poisearch.PoiSearchV2
import com.bushscan.riding.R
import com.cssq.base.base.BaseViewModel
import com.telravio.privacy.base.BusinessBaseActivity
import com.telravio.privacy.databinding.ActivitySearchDestinationMoreBinding
import com.telravio.privacy.repository.bean.SearchDestinationBean
import com.telravio.privacy.ui.home.adapter.SearchDestinationAdapter
import com.telravio.privacy.ui.router.activity.RouterDestinationActivity
import unnamed.LocalCache
import unnamed.PermissionHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 地点搜索结果页
 */
class SearchDestinationMoreActivity : BusinessBaseActivity<BaseViewModel<*>, ActivitySearchDestinationMoreBinding>() {

    /**
     * Set in initView. initListener and every search reply reach it, so both rely on initView
     * having run first.
     */
    private lateinit var destinationAdapter: SearchDestinationAdapter
    private var keyword = ""
    /**
     * Zero-based page sent as the query's pageNum. A reply handled while it is 0 replaces poiItems
     * instead of appending to it.
     */
    private var pageIndex = 0
    private var pageSize = 10
    /**
     * Results gathered across all loaded pages. The adapter is handed this whole list on every
     * successful reply.
     */
    private var poiItems = ArrayList<PoiItemV2>()

    override fun getLayoutId(): Int = R.layout.activity_search_destination_more

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty keyword, which is still sent as the search text.
        keyword = intent.getStringExtra("ARGUMENT_KEYWORD") ?: ""
        mDataBinding.toolbar.tvTitle.text = "到这去"
        mDataBinding.toolbar.ivBack.setOnClickListener { onBackClick(it) }
        mDataBinding.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnRefreshListener { onRefresh(it) }
            setOnLoadMoreListener { onLoadMore(it) }
        }
        mDataBinding.destinationRecycler.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            destinationAdapter = SearchDestinationAdapter()
            adapter = destinationAdapter
        }
        initListener()
    }

    private fun initListener() {
        destinationAdapter.setCallback(object : SearchDestinationAdapter.DestinationCallback {
            override fun onDestinationSelected(item: PoiItemV2) {
                // If permission is denied the tap does nothing; grantedList and deniedList are not
                // used.
                PermissionHelper.requestLocationPermission(requireActivity()) { granted, grantedList, deniedList ->
                    if (granted) {
                        val intent = Intent(this@SearchDestinationMoreActivity, RouterDestinationActivity::class.java)
                        // The POI's coordinates are copied into a map LatLng inside
                        // SearchDestinationBean, which RouterDestinationActivity receives under
                        // ARGUMENT_DESTINATION.
                        intent.putExtra("ARGUMENT_DESTINATION", SearchDestinationBean(item.title, LatLng(item.latLonPoint.latitude, item.latLonPoint.longitude)))
                        startActivity(intent)
                    }
                }
            }
        })
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 0
        searchPois()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        // Raised before the request, so the reply handler sees a non-zero page and appends.
        pageIndex++
        searchPois()
    }

    override fun loadData() {
        searchPois()
    }

    private fun searchPois() {
        val cityCode = LocalCache.getCityCode()
        // An empty cached city code falls back to "010". The type argument is a fixed value passed
        // as is.
        val query = PoiSearchV2.Query(keyword, "150700", cityCode.ifEmpty { "010" })
        query.pageSize = pageSize
        query.pageNum = pageIndex
        val search = PoiSearchV2(requireContext(), query)
        search.setOnPoiSearchListener(object : PoiSearchV2.OnPoiSearchListener {
            override fun onPoiSearched(result: PoiResultV2?, code: Int) {
                // Both indicators are stopped whatever the code, since either a refresh or a
                // load-more could have started this request.
                mDataBinding.refreshLayout.finishRefresh()
                mDataBinding.refreshLayout.finishLoadMore()
                // Any other code leaves the list and the no-more-data flag unchanged.
                if (code == 1000) {
                    if (result?.query != null) {
                        val items = result.pois
                        // pageIndex is read when the reply arrives, so it reflects whatever
                        // refresh or load-more last set.
                        if (pageIndex == 0) {
                            poiItems.clear()
                        }
                        poiItems.addAll(items)
                        destinationAdapter.setList(poiItems)
                        // A short page ends paging. With pageSize 10, a reply of 7 items turns
                        // load-more off, while exactly 10 leaves it on.
                        mDataBinding.refreshLayout.setNoMoreData(items.size < pageSize)
                    } else {
                        // A reply without a query is treated as the end of results, and the shown
                        // list is kept.
                        mDataBinding.refreshLayout.setNoMoreData(true)
                    }
                }
            }

            override fun onPoiItemSearched(item: PoiItemV2?, code: Int) {}
        })
        search.searchPOIAsyn()
    }

    override fun initDataObserver() {
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    companion object
}
