package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting

internal object MainDispatcherLoader {

    /**
     * Initialized once when the object loads. Null if no handler could be created.
     */
    @JvmField
    val MAIN_DISPATCHER: MainDispatcher? = loadMainHandler()

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Creates the main dispatcher on an async handler of the main looper,
     * or returns null if that fails.
     */
    private fun loadMainHandler(): MainDispatcher? {
        // Any failure, including reflection errors, gives null instead of failing class
        // initialization.
        return try {
            HandlerDispatcher(createMainHandler(Looper.getMainLooper(), true))
        } catch (e: Throwable) {
            null
        }
    }

    @VisibleForTesting
    @JvmStatic
    internal fun createMainHandler(looper: Looper, scheduler: Boolean): Handler {
        // Async messages are not held back by sync barriers. Without scheduler, or below API 16, a
        // plain Handler is used.
        return if (scheduler && Build.VERSION.SDK_INT >= 16) {
            if (Build.VERSION.SDK_INT >= 28) {
                // createAsync is static, hence invoke with a null receiver.
                val method = Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                )
                method.invoke(null, looper) as Handler
            } else {
                // We need to invoke Handler.<init>(Looper, Callback, boolean) via reflection to be compatible with
                // older SDKs.
                try {
                    // Hidden constructor: null Callback, and true makes the handler async. Only
                    // NoSuchMethodException falls back here; other reflection errors propagate.
                    val constructor = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    constructor.newInstance(looper, null, true)
                } catch (exception: NoSuchMethodException) {
                    // Hidden constructor absent. Fall back to non-async constructor.
                    return Handler(looper)
                }
            }
        } else {
            Handler(looper)
        }
    }
}
