/*
 * Extends the bus line search view model with a weather lookup that uses its own
 * WeatherRepository.
 */
package com.telravio.privacy.ui.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.telravio.privacy.repository.bean.WeatherBean
import kotlinx.coroutines.launch
import unnamed.WeatherRepository
import unnamed.handleDefault
import unnamed.success

/** The home and nearby tabs' weather, with the bus line lookups and saved lines of the search. */
class HomeFragmentViewModel : SearchActivityViewModel() {

    private val weatherRepository = WeatherRepository()

    /** Weather of [cityName] (sent without "市"). */
    fun getWeatherInfo(cityName: String, callBack: (WeatherBean) -> Unit) {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            // Every "市" is removed, so "杭州市" is sent as "杭州".
            params["cityName"] = cityName.replace("市", "")
            // callBack runs only on success; a failure goes to handleDefault(false) and callBack
            // never runs.
            weatherRepository.fetchWeather(params).success { callBack(it) }.handleDefault(false)
        }
    }
}
