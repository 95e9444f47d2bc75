package com.telravio.privacy.ui.card.viewmodel

import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseRepository
import com.cssq.base.base.BaseViewModel
import com.telravio.privacy.db.table.FinancialCardInfoBean
import com.telravio.privacy.db.table.NFCCardInfoBean
import kotlinx.coroutines.launch
import unnamed.ContactlessCardRepository
import unnamed.FinancialCardInfoRepository

class BankViewModel: BaseViewModel<BaseRepository>() {

    /**
     * 删除某张卡
     */
    fun deleteNFCCardInfo(
        cardType: Int,
        data: NFCCardInfoBean,
        block: () -> Unit
    ){
        viewModelScope.launch {
            ContactlessCardRepository.deleteEntity(data)
            // block runs on the main thread once the delete returns.
            block()
        }
    }

    /**
     * 查询所有银行卡信息
     */
    fun queryAllBankInfo(block: (list: List<FinancialCardInfoBean>) -> Unit) = viewModelScope.launch {
        // Both query callbacks run on the main thread, receiving whatever list the repository
        // returns.
        val list = FinancialCardInfoRepository.queryAll()
        block(list)
    }

    /**
     * 查询所有NFC数据
     */
    fun queryAllNFCCardInfo(block: (list: List<NFCCardInfoBean>) -> Unit){
        viewModelScope.launch {
            val list = ContactlessCardRepository.queryAll()
            block(list)
        }
    }
}
