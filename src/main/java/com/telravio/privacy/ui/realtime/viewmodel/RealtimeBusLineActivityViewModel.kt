/*
 * Fetches a line's realtime info and splits the outcome three ways: data goes to realtimeInfo, an
 * unknown line goes to lineNotFound, and other failures go to the default handling.
 */
package com.telravio.privacy.ui.realtime.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.net.TransportResult
import com.telravio.privacy.repository.bean.BusRealtimeInfoResp
import kotlinx.coroutines.launch
import unnamed.AppRepository
import unnamed.handleDefault
import unnamed.success

class RealtimeBusLineActivityViewModel : BaseViewModel<AppRepository>() {

    private val mutableRealtimeInfo = MutableLiveData<BusRealtimeInfoResp>()
    val realtimeInfo: LiveData<BusRealtimeInfoResp> = mutableRealtimeInfo

    private val mutableLineNotFound = MutableLiveData<Boolean>()
    /** Set when the server does not know the line. */
    val lineNotFound: LiveData<Boolean> = mutableLineNotFound

    fun fetchRealtimeInfo(cityCode: Int, lineStrId: String, lineNum: String, staName: String) {
        viewModelScope.launch {
            val result = repository.fetchRealtimeInfo(cityCode, lineStrId, lineNum, staName)
            // Checked before success(), and the return skips handleDefault, so an unknown line
            // raises only lineNotFound.
            if (result is TransportResult.Failure && result.errorCode == AppRepository.CODE_LINE_NOT_FOUND) {
                // Only ever set to true here; nothing resets it.
                mutableLineNotFound.value = true
                return@launch
            }
            result.success { mutableRealtimeInfo.value = it }.handleDefault()
        }
    }
}
