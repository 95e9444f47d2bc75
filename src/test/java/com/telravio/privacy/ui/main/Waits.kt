/*
 * Shared test helpers: a polling wait that keeps the main looper running, a way to get the
 * laid-out rows of a RecyclerView, and a helper that empties the app database.
 */
package com.telravio.privacy.ui.main

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cssq.base.util.AppContext
import com.telravio.privacy.db.daobase.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [cond] holds. */
internal fun waitFor(cond: () -> Boolean) {
    // The 15-second limit covers server round trips made on background threads.
    val end = System.currentTimeMillis() + 15000
    while (!cond()) {
        assertTrue(System.currentTimeMillis() < end)
        // The short sleep lets background threads progress; idle() then runs whatever they posted
        // to the main looper before cond is checked again.
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** The rows of [rv] once it holds [count] items, laid out. */
internal fun rowsOf(rv: RecyclerView, count: Int): List<View> {
    waitFor { rv.adapter!!.itemCount == count }
    // An exact 1920×1920 size makes the list lay out as many rows as fit, so the view holders
    // asked for below exist.
    val spec = View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
    rv.measure(spec, spec)
    rv.layout(0, 0, 1920, 1920)
    // The !! fails when a row was not laid out inside that size.
    return (0 until count).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
}

/** Empties the app's database before a test. */
internal fun emptyDatabase() = runBlocking {
    AppContext.set(RuntimeEnvironment.getApplication())
    // Clears every table off the main thread on the IO dispatcher, and runBlocking waits for it to
    // finish.
    withContext(Dispatchers.IO) { AppDatabase.getInstance().clearAllTables() }
}
