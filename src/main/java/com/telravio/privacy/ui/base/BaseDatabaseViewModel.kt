/*
 * Loads stored records on a coroutine and wraps each one as an adapter item of view type 1 before
 * handing the list to a callback.
 */
package com.telravio.privacy.ui.base

import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdapterItem
import unnamed.DataType
import unnamed.Repository
import unnamed.LightRepository

open class BaseDatabaseViewModel : BaseViewModel<Repository>() {

    /**
     * 根据类型获取数据
     */
    fun getAdapterData(type: DataType, block: (MutableList<AdapterItem>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // Both branches load from LightRepository, so the type does not change the result.
            val list = when (type) {
                DataType.LIGHT -> {
                    LightRepository.loadAll()
                }

                else -> {
                    LightRepository.loadAll()
                }
            }
            val result = mutableListOf<AdapterItem>()
            list?.forEach { item ->
                result.add(AdapterItem(1, item))
            }
            // The callback runs on the IO dispatcher, not the main thread, so callers must switch
            // threads before touching views.
            block(result)
        }
    }
}
