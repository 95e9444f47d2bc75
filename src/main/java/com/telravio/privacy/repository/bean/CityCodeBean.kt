package com.telravio.privacy.repository.bean

import androidx.annotation.Keep

/** The city code of a city name. */
@Keep
data class CityCodeBean(val citycode: String?)
