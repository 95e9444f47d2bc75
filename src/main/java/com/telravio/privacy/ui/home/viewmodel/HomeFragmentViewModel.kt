package com.telravio.privacy.ui.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.telravio.privacy.repository.bean.WeatherBean
import kotlinx.coroutines.launch
import unnamed.WeatherRepository
import unnamed.handleDefault
import unnamed.success

class HomeFragmentViewModel : SearchActivityViewModel() {

    private val weatherRepository = WeatherRepository()

    /** The weather now in [cityName] ("市" dropped); a failure gives no call. */
    fun getWeatherInfo(cityName: String, callBack: (WeatherBean) -> Unit) {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            params["cityName"] = cityName.replace("市", "")
            weatherRepository.fetchWeather(params).success {
                if (it.error_code == 0) callBack(it)
            }.handleDefault()
        }
    }
}
