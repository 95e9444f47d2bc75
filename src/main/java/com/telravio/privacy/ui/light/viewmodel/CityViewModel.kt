/*
 * Wraps the base database query so its rows always reach the caller on the main thread, ready for
 * an adapter.
 */
package com.telravio.privacy.ui.light.viewmodel

import androidx.lifecycle.viewModelScope
import com.telravio.privacy.ui.base.BaseDatabaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdapterItem
import unnamed.DataType

class CityViewModel : BaseDatabaseViewModel() {
    /** The list rows of [type], handed to [block] on the main thread. */
    fun queryCities(type: DataType, block: (MutableList<AdapterItem>) -> Unit) =
        getAdapterData(type) { viewModelScope.launch(Dispatchers.Main) { block(it) } }
}
