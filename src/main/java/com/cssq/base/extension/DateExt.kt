package com.cssq.base.extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** "2024年05月" */
fun Date.toFormatStringYearMonth2(): String = SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(this)

/** "2024年05月20日" */
fun Date.toFormatStringYearMonthDay3(): String =
    SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(this)
