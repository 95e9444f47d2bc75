/*
 * Sends feedback through the repository and exposes the server's yes-or-no answer as read-only
 * LiveData.
 */
package com.telravio.privacy.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.AppRepository
import unnamed.handleDefault
import unnamed.success

class FeedbackViewModel : BaseViewModel<AppRepository>() {

    private val result = MutableLiveData<Boolean>()

    /** Whether the server took the feedback. */
    fun feedbackResult(): LiveData<Boolean> = result

    fun submitFeedback(content: String, phone: String) {
        viewModelScope.launch {
            // result is set only on success, with the server's value; failures go to handleDefault
            // and leave it unchanged.
            repository.submitFeedback(content, phone).success { result.value = it }.handleDefault()
        }
    }
}
