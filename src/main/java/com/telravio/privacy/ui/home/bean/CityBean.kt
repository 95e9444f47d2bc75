package com.telravio.privacy.ui.home.bean

import androidx.annotation.Keep

/** A city of the server's city list ([cityid], name [city], [pinyin]) and its marks in the city lists. */
@Keep
data class CityBean(
    val cityid: String?,
    val city: String?,
    var select: Boolean = false,
    var isHot: Boolean? = false,
    var isLocation: Boolean? = false,
    val pinyin: String = ""
)
