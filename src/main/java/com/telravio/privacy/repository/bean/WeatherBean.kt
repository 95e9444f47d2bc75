package com.telravio.privacy.repository.bean

import androidx.annotation.Keep

/** The weather of a city; [error_code] 0 when [result] holds it. */
@Keep
data class WeatherBean(
    val reason: String?,
    val result: WeatherResultBean?,
    val error_code: Int
)

/** The weather now. */
@Keep
data class WeatherRealTimeBean(
    val temperature: String?,
    val humidity: String?,
    val info: String?,
    val wid: String?,
    val direct: String?,
    val power: String?,
    val aqi: String?
)

/** The weather of one day to come; [temperature] is "low/high℃". */
@Keep
data class WeatherFutureBean(
    val date: String?,
    val temperature: String?,
    val weather: String?,
    val wid: String?,
    val direct: String?
)
