// Stand-in for the maker's ad module (com.cssq.ad), which is not available: its click helper.
package com.cssq.ad.util

import android.os.SystemClock
import android.view.View

private const val CLICK_INTERVAL_MS = 500L

/** Runs [action] on click, ignoring clicks that come within half a second of the last one taken. */
fun View.clickDelay(action: () -> Unit) {
    var last = -1L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last < 0 || now - last >= CLICK_INTERVAL_MS) {
            last = now
            action()
        }
    }
}
