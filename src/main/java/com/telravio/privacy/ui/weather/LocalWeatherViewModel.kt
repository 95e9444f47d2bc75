/*
 * Fetches weather and sunrise or sunset data for LocalWeatherActivity through the repository. Each
 * request runs on viewModelScope, so it is cancelled when the view model is cleared. Results go
 * back through the caller's callback rather than LiveData, and only non-null data reaches it. Each
 * result chain ends in handleDefault.
 */
package com.telravio.privacy.ui.weather

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.ad.util.ProjectJsonConfig
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.LogUtil
import com.telravio.privacy.repository.bean.SunriseBean
import com.telravio.privacy.repository.bean.WeatherBean
import kotlinx.coroutines.launch
import unnamed.WeatherRepository
import unnamed.handleDefault
import unnamed.success

class LocalWeatherViewModel : BaseViewModel<WeatherRepository>() {
    private val mutableFeedbackResult = MutableLiveData<Boolean>()
    val feedbackResult: LiveData<Boolean> = mutableFeedbackResult

    // 日出
    fun getSunriseAndSunset(areaId: String, callBack: (SunriseBean) -> Unit) {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            // Each sunrise request carries this fixed flag plus the project id and app client from
            // ProjectJsonConfig, along with the area id.
            params["isJieMi"] = 1
            params["areaId"] = areaId
            params["projectId"] = ProjectJsonConfig.projectId
            params["appClient"] = ProjectJsonConfig.appClient
            val result = repository.fetchSunrise(params)
            result.success {
                if (it != null) {
                    callBack.invoke(it)
                    LogUtil.i("" + it )
                }
            }.handleDefault()
        }
    }
    // 天气
    fun getWeatherInfo(cityName: String, callBack: (WeatherBean) -> Unit) {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            // Every 市 character is removed, not just a trailing one; for example, 北京市 becomes 北京.
            if(cityName.contains("市")){
                params["cityName"] = cityName.replace("市","")
            }else{
                params["cityName"] = cityName
            }
            val result = repository.fetchWeather(params)
            result.success {
                // A response with a nonzero error_code is dropped without notice, so the screen
                // keeps whatever text it already had.
                if (it != null&&it.error_code==0) {
                    callBack.invoke(it)
                }
            }.handleDefault()
        }
    }

}
