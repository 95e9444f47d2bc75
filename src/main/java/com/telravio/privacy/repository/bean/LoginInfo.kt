package com.telravio.privacy.repository.bean

import androidx.annotation.Keep

/** The logged-in user: the [token] the server issued and the user's WeChat profile. */
@Keep
data class LoginInfo(
    val token: String?,
    val nickname: String?,
    val avatarUrl: String?
)
