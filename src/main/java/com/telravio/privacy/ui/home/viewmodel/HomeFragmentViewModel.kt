package com.telravio.privacy.ui.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.telravio.privacy.db.table.SearchHistoryBean
import com.telravio.privacy.repository.bean.BusLineBean
import com.telravio.privacy.repository.bean.WeatherBean
import kotlinx.coroutines.launch
import unnamed.AppRepository
import unnamed.SearchHistoryStore
import unnamed.WeatherRepository
import unnamed.handleDefault
import unnamed.success

/** The home and nearby tabs' weather, bus line lookups and saved lines. */
class HomeFragmentViewModel : BaseViewModel<WeatherRepository>() {

    private val appRepository = AppRepository()

    /** Weather of [cityName] (sent without "市"). */
    fun getWeatherInfo(cityName: String, callBack: (WeatherBean) -> Unit) {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            params["cityName"] = cityName.replace("市", "")
            repository.fetchWeather(params).success { callBack(it) }.handleDefault(false)
        }
    }

    /** The lines of city [cityId] whose name contains [name]. */
    fun getBusLines(cityId: Int, name: String, callback: (List<BusLineBean>) -> Unit) {
        viewModelScope.launch {
            appRepository.getBusLines(cityId, name).success { callback(it) }.handleDefault()
        }
    }

    /** Keeps [bean]'s name in the local search history, then calls [callback]. */
    fun insert(bean: BusLineBean, callback: () -> Unit) {
        viewModelScope.launch {
            SearchHistoryStore.insert(SearchHistoryBean(bean.bus_staname ?: ""))
            callback()
        }
    }
}
