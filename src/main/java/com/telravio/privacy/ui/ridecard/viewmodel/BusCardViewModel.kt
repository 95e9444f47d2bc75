package com.telravio.privacy.ui.ridecard.viewmodel

import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseRepository
import com.cssq.base.base.BaseViewModel
import com.telravio.privacy.db.table.RideBusCardInfoBean
import kotlinx.coroutines.launch
import unnamed.BusCardRepository
import unnamed.DispatcherProvider

//公交卡记录视图模型
class BusCardViewModel : BaseViewModel<BaseRepository>() {
    //删除公交卡信息
    fun deleteBusCardInfo(data: RideBusCardInfoBean, block: () -> Unit) {
        // block runs inside the coroutine only after delete returns, on the dispatcher from
        // DispatcherProvider, so callers must not assume the main thread.
        viewModelScope.launch(DispatcherProvider.io()) {
            BusCardRepository.delete(data)
            block()
        }
    }

    //查询所有公交卡信息
    fun queryAllBusCardInfo(block: (List<RideBusCardInfoBean>) -> Unit) {
        // The list is handed to block on that same dispatcher.
        viewModelScope.launch(DispatcherProvider.io()) {
            val list = BusCardRepository.queryAll()
            block(list)
        }
    }
}
