package com.cssq.base.util

import android.content.Context

/** The application context for the helpers that take none; set by each base activity on creation. */
internal object AppContext {
    private var context: Context? = null

    fun set(context: Context) {
        this.context = context.applicationContext
    }

    fun get(): Context = context ?: error("No activity of the app has been created yet")
}
