package com.telravio.privacy.ui.home.bean

import androidx.annotation.Keep

@Keep
data class CityMapBean(val cityName: String?)
