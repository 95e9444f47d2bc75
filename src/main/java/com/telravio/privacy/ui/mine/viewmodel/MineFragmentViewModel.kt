/*
 * Keeps the logged-in user in LiveData and mirrors server account calls into UserInfoManager.
 * isLogin starts from the stored state when the view model is built, and it turns false only
 * through clearUserInfo.
 */
package com.telravio.privacy.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.telravio.privacy.repository.bean.LoginInfo
import kotlinx.coroutines.launch
import unnamed.AppRepository
import unnamed.UserInfoManager
import unnamed.handleDefault
import unnamed.success

/** The logged-in user of the mine tab and the account page. */
class MineFragmentViewModel : BaseViewModel<AppRepository>() {

    /** The user's info as the server last gave it. */
    val user = MutableLiveData<LoginInfo>()

    val isLogin = MutableLiveData(UserInfoManager.isLogin())

    /** Set (to null) once the server has logged the user out. */
    val centerInfo = MutableLiveData<LoginInfo?>()

    /** Set once the server has cancelled the account. */
    val cancelResult = MutableLiveData<Boolean>()

    fun refreshCenterInfo() {
        viewModelScope.launch {
            repository.getCenterInfo().success {
                // Stored before user is set, so observers that read UserInfoManager already see
                // the new info.
                UserInfoManager.saveLoginInfo(it)
                user.value = it
            }.handleDefault()
        }
    }

    fun logout() {
        viewModelScope.launch {
            repository.logout().success {
                // Local state is cleared before the signal, so observers of centerInfo already
                // find isLogin false.
                clearUserInfo()
                centerInfo.value = null
            }.handleDefault()
        }
    }

    fun cancelAccount() {
        viewModelScope.launch {
            repository.cancelAccount().success {
                clearUserInfo()
                // cancelResult carries the server's value and is set only after local info is
                // cleared.
                cancelResult.value = it
            }.handleDefault()
        }
    }

    /**
     * Clears only local state; the server is not called.
     */
    fun clearUserInfo() {
        UserInfoManager.saveLoginInfo(null)
        isLogin.value = false
    }
}
