package com.cssq.base.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Key-value store of the app. MMKV's native library does not load here, so the values live in
 * SharedPreferences; the types are those SharedPreferences holds.
 */
object MMKVUtil {
    private const val FILE = "mmkv"

    private val prefs: SharedPreferences
        get() = AppContext.get().getSharedPreferences(FILE, Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T = with(prefs) {
        when (default) {
            is Boolean -> getBoolean(key, default)
            is String -> getString(key, default)
            is Int -> getInt(key, default)
            is Long -> getLong(key, default)
            is Float -> getFloat(key, default)
            else -> throw IllegalArgumentException("Unsupported type for key $key")
        } as T
    }

    fun save(key: String, value: Any) {
        val editor = prefs.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> throw IllegalArgumentException("Unsupported type for key $key")
        }
        editor.apply()
    }
}
