package com.cssq.base.util

import android.widget.Toast

object ToastUtil {
    fun showShort(msg: String) {
        Toast.makeText(AppContext.get(), msg, Toast.LENGTH_SHORT).show()
    }
}
