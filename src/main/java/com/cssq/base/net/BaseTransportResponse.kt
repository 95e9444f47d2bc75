package com.cssq.base.net

/** The envelope of every answer of the app's server: [error_code] 0 with [returl_list] is a success. */
data class BaseTransportResponse<T>(
    val error_code: Int,
    val returl_list: T?,
    val return_code: String
)
