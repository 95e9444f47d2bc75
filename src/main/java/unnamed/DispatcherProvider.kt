package unnamed

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

object DispatcherProvider {
    /** The context that database and other blocking work runs on. */
    fun io(): CoroutineContext = Dispatchers.IO
}
