package unnamed

import java.util.ServiceLoader
import kotlin.coroutines.CoroutineContext

/**
 * Handlers are loaded once at class init with this class's loader; later providers are not seen.
 */
private val handlers: List<CoroutineExceptionHandler> = ServiceLoader.load(
    CoroutineExceptionHandler::class.java,
    CoroutineExceptionHandler::class.java.classLoader
).iterator().asSequence().toList()

internal fun handleUncaughtException(context: CoroutineContext, exception: Throwable) {
    /*
     * Notify every handler found through ServiceLoader, then the current
     * thread's uncaught exception handler.
     */
    for (handler in handlers) {
        try {
            handler.handleException(context, exception)
        } catch (t: Throwable) {
            val currentThread = Thread.currentThread()
            // A failing handler does not stop the loop; its error is combined with the original
            // and reported.
            currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception.combine(t))
        }
    }
    val currentThread = Thread.currentThread()
    try {
        // Attach the coroutine context to the exception for diagnostics
        exception.addSuppressed(ContextStackFrame(context))
    } catch (ignored: Throwable) {
    }
    // Always reaches the thread's handler, even when no ServiceLoader handlers exist.
    currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception)
}
