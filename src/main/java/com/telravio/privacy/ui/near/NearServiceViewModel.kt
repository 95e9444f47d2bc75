/*
 * Exposes a Boolean result as read-only LiveData backed by a private mutable field that the
 * activity observes.
 */
package com.telravio.privacy.ui.near

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cssq.base.base.BaseViewModel
import unnamed.NearRepository

class NearServiceViewModel : BaseViewModel<NearRepository>() {
    private val mutableResult = MutableLiveData<Boolean>()
    val result: LiveData<Boolean> = mutableResult
}
