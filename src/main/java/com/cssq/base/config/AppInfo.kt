package com.cssq.base.config

import com.cssq.base.util.AppContext

object AppInfo {
    /** The distribution channel of this build. */
    const val channel = "official"

    /** The versionName of the installed package. */
    val versionName: String
        get() = AppContext.get().let {
            it.packageManager.getPackageInfo(it.packageName, 0).versionName.orEmpty()
        }
}
