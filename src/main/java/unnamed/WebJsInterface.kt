/*
 * Bridges a page's JavaScript call of resume to the Kotlin callback given at construction.
 */
package unnamed

import android.webkit.JavascriptInterface

/** What a web page may call on the app, as the object it is added under. */
class WebJsInterface(private val callback: Callback) {

    /**
     * WebView calls this on its own background thread, not on the main thread, and exposes only
     * methods that carry this annotation.
     */
    @JavascriptInterface
    fun resume() = callback.resume()

    interface Callback {
        fun resume()
    }
}
