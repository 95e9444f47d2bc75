package com.telravio.privacy.repository.bean

import androidx.annotation.Keep

/** Today's sunrise and sunset of an area, "HH:mm". */
@Keep
data class SunriseBean(val sunrise: String?, val sunset: String?)
