/*
 * Runs bus line searches on the view model scope and stores opened lines as search history. Each
 * result goes both to the busLines LiveData and to a per-call callback, so a screen can either
 * observe the list or react once.
 */
package com.telravio.privacy.ui.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.telravio.privacy.db.table.SearchHistoryBean
import com.telravio.privacy.repository.bean.BusLineBean
import kotlinx.coroutines.launch
import unnamed.AppRepository
import unnamed.SearchHistoryStore
import unnamed.onFailureOrError
import unnamed.success

/** Looks up bus lines by name on the app's server and records the lines the user opens. */
open class SearchActivityViewModel : BaseViewModel<AppRepository>() {

    private val mutableBusLines = MutableLiveData<List<BusLineBean>>()
    val busLines: LiveData<List<BusLineBean>> = mutableBusLines

    /** The lines of city [cityId] whose name holds [keyword], to [busLines] and [callback]; a failure gives none. */
    fun loadBusLines(cityId: Int, keyword: String, callback: (List<BusLineBean>) -> Unit = {}) {
        viewModelScope.launch {
            repository.getBusLines(cityId, keyword).success {
                // A success replaces the whole list, so observers see only the latest search.
                mutableBusLines.value = it
                callback(it)
            }.onFailureOrError(false) {
                // A failure empties the list too, so an earlier search's lines are not left on
                // screen.
                mutableBusLines.value = emptyList()
                callback(emptyList())
            }
        }
    }

    /** Records the opened line (its full name) in the search history store, then runs [callback]. */
    fun insert(bean: BusLineBean, callback: () -> Unit) {
        viewModelScope.launch {
            // The saved name is bus_linenum, else bus_staname, else an empty string; callback runs
            // only after this call returns.
            SearchHistoryStore.insert(SearchHistoryBean(bean.bus_linenum ?: bean.bus_staname ?: ""))
            callback()
        }
    }
}
