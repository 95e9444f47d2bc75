package com.telravio.privacy.ui.card.viewmodel

import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseRepository
import com.cssq.base.base.BaseViewModel
import com.telravio.privacy.db.table.FinancialCardInfoBean
import com.telravio.privacy.db.table.NFCCardInfoBean
import kotlinx.coroutines.launch
import unnamed.ContactlessCardRepository
import unnamed.DispatcherProvider
import unnamed.FinancialCardInfoRepository

class BankViewModel: BaseViewModel<BaseRepository>() {

    /**
     * 删除某张卡
     */
    fun deleteNFCCardInfo(
        index: Int,
        data: NFCCardInfoBean,
        block: () -> Unit
    ){
        viewModelScope.launch (DispatcherProvider.io()){
            ContactlessCardRepository.deleteEntity(data)
            // block runs on the background dispatcher once the delete returns; callers must move
            // UI work to the main thread.
            block()
        }
    }

    /**
     * 查询所有银行卡信息
     */
    fun queryAllBankInfo(block: (list: List<FinancialCardInfoBean>) -> Unit) = viewModelScope.launch(DispatcherProvider.io()) {
        // Both query callbacks also run off the main thread, receiving whatever list the
        // repository returns.
        val list = FinancialCardInfoRepository.queryAll()
        block(list)
    }

    /**
     * 查询所有NFC数据
     */
    fun queryAllNFCCardInfo(block: (list: List<NFCCardInfoBean>) -> Unit){
        viewModelScope.launch (DispatcherProvider.io()){
            val list = ContactlessCardRepository.queryAll()
            block(list)
        }
    }
}
