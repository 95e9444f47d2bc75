/*
 * Shows travel weather for a city passed in through the intent. It reads the cityName and areaId
 * extras, sets up the toolbar, then asks LocalWeatherViewModel for weather by city and for sunrise
 * and sunset by area. Each callback fills its own text views when it arrives. The two requests are
 * independent, so either group may fill first or stay unset. A feed ad is started into flAd, and a
 * true feedback result shows a toast and closes the screen.
 */
package com.telravio.privacy.ui.weather

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.LogUtil
import com.cssq.base.util.ToastUtil
import com.telravio.privacy.databinding.ActivityWeatherBinding

class LocalWeatherActivity : AdBaseActivity<LocalWeatherViewModel, ActivityWeatherBinding>() {
    private val inputMethodManager by lazy { requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }


    /**
     * Only a true value acts here; a false emission leaves the screen open and shows nothing.
     */
    override fun initDataObserver() {
        mViewModel.feedbackResult.observe(this) { isSuccess ->
            if (isSuccess) {
                ToastUtil.showShort("感谢您的反馈")
                finish()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Missing extras become empty strings, so the view model is still called with an empty
        // city name or area id instead of null.
        val cityName = intent.getStringExtra("cityName").orEmpty()
        val areaId = intent.getStringExtra("areaId").orEmpty()

        mDataBinding.toolbar.tvTitle.text = "出行天气"
        mDataBinding.toolbar.tvTitle.setTextColor(Color.WHITE)
        mDataBinding.toolbar.ivBack.setImageResource(com.cssq.base.R.drawable.icon_back_white)

        mDataBinding.toolbar.ivBack.setOnClickListener {
            finish()
        }
        mDataBinding.tvCity.text = cityName

        // The callback runs only for a non-null response whose error_code is 0. A field missing
        // from the result passes null to setText, which leaves that view empty.
        mViewModel.getWeatherInfo(
            cityName
        , {
                mDataBinding.tvTemperature.text = it.result?.realtime?.temperature
                mDataBinding.tvInfo.text = it.result?.realtime?.info
                // Today's temperature range and date both come from the first entry of the future
                // list.
                mDataBinding.tvTemperatureRange.text = it.result?.future?.get(0)?.temperature
                mDataBinding.tvDirect.text =  it.result?.realtime?.direct
                mDataBinding.tvPower.text =  it.result?.realtime?.power
                mDataBinding.tvHumidity.text =  it.result?.realtime?.humidity
                mDataBinding.tvAqi.text =  it.result?.realtime?.aqi
                val temperatures = it.result?.future?.get(0)?.temperature?:""
                if(!temperatures.isNullOrEmpty()&&temperatures.contains("/")){
                    val temperatureList = temperatures.split("/")

                }
                mDataBinding.tvDate.text = it.result?.future?.get(0)?.date
                LogUtil.i("天气信息"+it.result?.city+it.result?.realtime?.temperature)
            }
        )
        // The area id from the intent is sent unchanged; the sunrise and sunset views are only set
        // if the repository returns a non-null bean.
        mViewModel.getSunriseAndSunset(
            areaId
        , {
                mDataBinding.tvSunrise.text = it.sunrise
                mDataBinding.tvSunset.text = it.sunset
            }
        )
        adStartFeed(mDataBinding.flAd)
    }

    override fun enterLoadInterstitialAd(): Boolean {
        return false
    }

    override fun statusBarView(): View? {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun getLayoutId(): Int {
        return com.bushscan.riding.R.layout.activity_weather
    }
}
