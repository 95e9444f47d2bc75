// Stand-in for the maker's ad module (com.cssq.ad), which is not available: the project settings
// that the module holds. Their real values are not known here: the agreement pages are blank and
// the filing number is empty.
package com.cssq.ad.util

object ProjectJsonConfig {
    /** Project and client ids that the app's API requests carry. */
    const val projectId = "1"
    const val appClient = "android"

    /** User agreement page. */
    fun getServiceLink(): String = "about:blank"

    /** Privacy policy page. */
    fun getPolicyLink(): String = "about:blank"

    /** The ICP filing number of the app. */
    fun getAppIcpRecordNumber(): String = ""

    /** The filing query page; the filing number is appended to it. */
    fun filingLink(): String = "https://beian.miit.gov.cn/"
}
