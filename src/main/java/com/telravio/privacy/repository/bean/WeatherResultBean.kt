/*
 * Holds one weather result: city, realtime data and future entries, all nullable.
 */
package com.telravio.privacy.repository.bean

import androidx.annotation.Keep

@Keep
data class WeatherResultBean(
    val city: String?,
    val realtime: WeatherRealTimeBean?,
    val future: MutableList<WeatherFutureBean>?
)
