package com.cssq.base.base

import android.view.View
import androidx.lifecycle.ViewModel

/**
 * Base view model. [R] is the repository type; the repository is made on first use from the type
 * argument that the subclass gives, with the class's no-arg constructor (or the instance of a
 * Kotlin object). `BaseViewModel` itself has no repository type and is used by screens that need no
 * view model of their own.
 */
open class BaseViewModel<R> : ViewModel() {

    /** Feed ad views loaded for list slots, by slot key, kept across rebinds. */
    val adMap: MutableMap<String, View?> = HashMap()

    @Suppress("UNCHECKED_CAST")
    val repository: R by lazy {
        val cls = typeArgumentClass(javaClass, BaseViewModel::class.java, 0)
            ?: error("${javaClass.name} names no repository type")
        val instance = runCatching { cls.getField("INSTANCE").get(null) }.getOrNull()
        (instance ?: cls.getDeclaredConstructor().newInstance()) as R
    }

    fun clearAdMap() {
        adMap.clear()
    }
}
