package com.telravio.privacy.ui.ridecard.viewmodel

import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseRepository
import com.cssq.base.base.BaseViewModel
import com.telravio.privacy.db.table.RideBusCardInfoBean
import kotlinx.coroutines.launch
import unnamed.BusCardRepository

//公交卡记录视图模型
class BusCardViewModel : BaseViewModel<BaseRepository>() {
    //删除公交卡信息
    fun deleteBusCardInfo(data: RideBusCardInfoBean, block: () -> Unit) {
        // block runs inside the coroutine only after delete returns, on the main thread.
        viewModelScope.launch {
            BusCardRepository.delete(data)
            block()
        }
    }

    //查询所有公交卡信息
    fun queryAllBusCardInfo(block: (List<RideBusCardInfoBean>) -> Unit) {
        // The list is handed to block on the main thread too.
        viewModelScope.launch {
            val list = BusCardRepository.queryAll()
            block(list)
        }
    }
}
