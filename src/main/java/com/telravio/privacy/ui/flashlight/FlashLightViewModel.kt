/*
 * Exposes a Boolean as read-only LiveData backed by a private mutable holder, which the torch
 * screen observes.
 */
package com.telravio.privacy.ui.flashlight

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cssq.base.base.BaseViewModel
import com.cssq.base.base.BaseRepository

class FlashLightViewModel : BaseViewModel<BaseRepository>() {
    private val mFlashState = MutableLiveData<Boolean>()
    val flashState: LiveData<Boolean> = mFlashState
}
