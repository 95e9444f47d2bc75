package com.telravio.privacy.ui.travel

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.cssq.base.base.BaseViewModel
import unnamed.AppRepository
import unnamed.FeedItem

class HomeVpFragmentViewModel: BaseViewModel<AppRepository>() {

    private val dataList = MutableLiveData<List<FeedItem>>()

    private val adList: MutableLiveData<List<FeedItem>> = MutableLiveData()
    /** 页码 */
    private var pageIndex = 1
    /** 每页数量 */
    private var pageSize = 2
    private var type = 1
    private val adViewMap = LinkedHashMap<String, View>()

    /**
     * Every refresh clears ads and restarts at pageIndex 1 with type 1. loadMore keeps the current
     * type.
     */
    fun refresh() {
        clearAdMap()
        pageIndex = 1
        type = 1
        findFeedAdList(type)
    }

    fun loadMore() {
        findFeedAdList(type)
    }

    private fun findFeedAdList(type: Int) {
    }
}
