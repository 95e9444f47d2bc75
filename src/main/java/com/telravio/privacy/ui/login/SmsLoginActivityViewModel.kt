package com.telravio.privacy.ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.AppRepository
import unnamed.UserInfoManager
import unnamed.handleDefault
import unnamed.success

class SmsLoginActivityViewModel : BaseViewModel<AppRepository>() {

    val loginSuccess = MutableLiveData<Boolean>()

    private val loading = MutableLiveData<Boolean>()

    /**
     * 微信登录
     * @param code 微信返回的code
     */
    fun wechatLogin(code: String) {
        viewModelScope.launch {
            val map = hashMapOf<String, Any>(
                "code" to code
            )
            // Login info is saved before loginSuccess is set, so observers that navigate already
            // have it; failures go to handleDefault and leave loginSuccess unset.
            repository.wechatLogin(map).success {
                UserInfoManager.saveLoginInfo(it)
                loginSuccess.value = true
            }.handleDefault()
        }
    }
}
