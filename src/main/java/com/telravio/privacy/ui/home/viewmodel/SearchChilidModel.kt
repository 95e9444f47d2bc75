/*
 * Keeps the search history for a screen. insert first stores the entry through SearchHistoryStore
 * inside a coroutine, then updates historyList, and only after that pushes the list to
 * historyLiveData for observers.
 */
package com.telravio.privacy.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.telravio.privacy.db.table.SearchHistoryBean
import kotlinx.coroutines.launch
import unnamed.AppRepository
import unnamed.SearchHistoryStore

class SearchChilidModel : BaseViewModel<AppRepository>() {

    private val historyLiveData: MutableLiveData<List<SearchHistoryBean>> = MutableLiveData()

    private val historyList: ArrayList<SearchHistoryBean> = ArrayList()

    fun getHistoryList(): ArrayList<SearchHistoryBean> {
        return historyList
    }

    fun getHistoryLiveData(): MutableLiveData<List<SearchHistoryBean>> {
        return historyLiveData
    }

    fun insert(entity: SearchHistoryBean) {
        viewModelScope.launch {
            SearchHistoryStore.insert(entity)
            // Index 0 puts the newest search first. Repeated searches are not filtered out. The
            // same list object is set as the LiveData value each time.
            historyList.add(0, entity)
            this@SearchChilidModel.historyLiveData.value = historyList
        }
    }
}
