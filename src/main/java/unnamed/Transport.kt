/*
 * Runs server calls and folds every outcome into a TransportResult. transportRequest executes a
 * call on the IO dispatcher and turns its response into Success or Failure; any exception it
 * throws, except cancellation, becomes Error. Callers then chain success, onFailureOrError or
 * handleDefault, each of which returns the same result, so the order of the chain decides which
 * reaction runs first. onFailed only logs, while onError shows a toast chosen by exception type
 * and then logs. All calls share the one ApiService, which is built from RetrofitFactory when a
 * member of this file is first used.
 */
package unnamed

import com.cssq.base.net.BaseTransportResponse
import com.cssq.base.net.RetrofitFactory
import com.cssq.base.net.TransportResult
import com.cssq.base.util.LogUtil
import com.cssq.base.util.ToastUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

/**
 * This is a top-level property, so it is built once, on first access to anything in this file, and
 * every request shares it; getApiService hands out this same instance.
 */
private val apiService: ApiService = RetrofitFactory.getInstance().create(
    true,
    "https://api.service.example/z_api/",
    ApiService::class.java
)

/**
 * 控制请求统一的请求结果
 */
suspend fun <T : Any> transportRequest(block: suspend () -> BaseTransportResponse<T>): TransportResult<T> {
    // Any throwable from block becomes TransportResult.Error instead of propagating, except a
    // cancellation, which goes on to the caller.
    val result = runCatching {
        // withContext moves the call off the caller's thread, so blocking network work inside
        // block cannot stall the main thread; the result comes back on the caller's dispatcher.
        withContext(Dispatchers.IO) { block() }
    }
    (result.exceptionOrNull() as? CancellationException)?.let { throw it }
    // A success here only means that block returned; the server's own code still decides between
    // Success and Failure below.
    if (result.isSuccess) {
        val baseResp = result.getOrThrow()
        // Code 0 with a null returl_list maps to Failure -10001; a non-zero code passes through
        // with return_code as message.
        return if (baseResp.error_code == 0) {
            val returlList = baseResp.returl_list
            if (returlList == null) TransportResult.Failure(-10001, "返回数据错误")
            else TransportResult.Success(returlList)
        } else {
            // For example, error_code 5 with return_code "busy" becomes Failure(5, "busy"), and
            // returl_list is not read.
            TransportResult.Failure(baseResp.error_code, baseResp.return_code)
        }
    }
    // exceptionOrNull is non-null here; RuntimeException only satisfies the non-null type.
    return TransportResult.Error(result.exceptionOrNull() ?: RuntimeException())
}


/**
 * Runs block only for Success and returns the same result so calls chain.
 */
suspend inline fun <reified T : Any> TransportResult<T>.success(crossinline block: suspend (item: T) -> Unit): TransportResult<T> {
    // The function is inline and block is crossinline, so block runs in the caller's coroutine and
    // may suspend; Failure and Error skip it.
    when (this) {
        is TransportResult.Success -> block(data)
        else -> Unit
    }
    return this
}

/**
 * block runs for Failure and Error after their handling; Success passes through untouched.
 */
fun <T : Any> TransportResult<T>.onFailureOrError(showToast: Boolean = true, block: (() -> Unit)): TransportResult<T> {
    // The handler always runs before block, so the log or toast appears before the caller's own
    // reaction.
    when (this) {
        is TransportResult.Failure -> {
            onFailed(this, showToast)
            block()
        }
        is TransportResult.Error -> {
            onError(this)
            block()
        }
        else -> Unit
    }
    return this
}

fun <T : Any> TransportResult<T>.handleDefault(showToast: Boolean = true): TransportResult<T> {
    // Logs a Failure, then toasts an Error; each helper ignores the other kind.
    onError(onFailed(this))
    // The same result is returned so that handleDefault can sit in a chain with success.
    return this
}

private fun <T : Any> onError(result: TransportResult<T>): TransportResult<T> {
    if (result is TransportResult.Error) {
        // HttpException extends RuntimeException, so it must be tested first to show the status
        // code, not the message.
        if (result.throwable is HttpException) {
            // Only the status code is shown: a 404 response, for example, shows the toast "404".
            ToastUtil.showShort(result.throwable.code().toString())
        } else if (result.throwable is RuntimeException) {
            // Other runtime exceptions show their own message, or the generic text when the
            // message is null.
            ToastUtil.showShort(result.throwable.message ?: "网络出现点问题")
        } else if (result.throwable is ConnectException) {
            ToastUtil.showShort("服务器请求超时")
        } else if (result.throwable is SocketTimeoutException) {
            ToastUtil.showShort("服务器响应超时")
        } else if (result.throwable is SSLHandshakeException) {
            ToastUtil.showShort("安全证书异常")
        } else if (result.throwable is UnknownHostException) {
            ToastUtil.showShort("未知的主机或服务器")
        } else {
            ToastUtil.showShort("网络出现点问题")
        }
        // Every Error is logged after its toast, whichever branch chose the text.
        LogUtil.d("defaultError ： ${result.throwable}")
    }
    return result
}

private fun <T : Any> onFailed(result: TransportResult<T>, showToast: Boolean = true): TransportResult<T> {
    // Only logs the message; no toast is shown for a Failure.
    if (result is TransportResult.Failure) {
        LogUtil.d("defaultFailed ： ${result.errorMsg}")
    }
    return result
}

/**
 * Gives repositories the shared service to call inside transportRequest blocks.
 */
fun getApiService(): ApiService {
    return apiService
}
