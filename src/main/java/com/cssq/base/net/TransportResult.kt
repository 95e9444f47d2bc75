package com.cssq.base.net

/** The outcome of one request: data, a failure the server answered, or a throwable. */
sealed class TransportResult<out T : Any> {
    data class Success<out T : Any>(val data: T) : TransportResult<T>()
    data class Failure(val errorCode: Int, val errorMsg: String) : TransportResult<Nothing>()
    data class Error(val throwable: Throwable) : TransportResult<Nothing>()
}
