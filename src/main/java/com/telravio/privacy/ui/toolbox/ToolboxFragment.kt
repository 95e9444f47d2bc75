/*
 * Wires each tool entry of the toolbox tab to the screen it opens. Entries that need the current
 * city read it from LocationHelper at click time, so a city found after the tab was built is still
 * used.
 */
package com.telravio.privacy.ui.toolbox

import android.content.Intent
import android.os.Bundle
import com.bushscan.riding.R
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.telravio.privacy.databinding.FragmentToolboxBinding
import com.telravio.privacy.ui.flashlight.FlashLightActivity
import com.telravio.privacy.ui.home.bean.CityMapBean
import com.telravio.privacy.ui.light.LightActivity
import com.telravio.privacy.ui.near.NearServiceActivity
import com.telravio.privacy.ui.subway.SubwayActivity
import com.telravio.privacy.ui.travel.LookMapActivity
import com.telravio.privacy.ui.travel.UseRideCodeActivity
import com.telravio.privacy.ui.weather.LocalWeatherActivity
import unnamed.LocationHelper

/** The toolbox tab: one entry per tool. */
class ToolboxFragment : BaseLazyFragment<BaseViewModel<*>, FragmentToolboxBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        val location = LocationHelper.getInstance()
        mDataBinding.tvFlashlight.setOnClickListener { start(FlashLightActivity::class.java) }
        mDataBinding.tvLight.setOnClickListener { start(LightActivity::class.java) }
        mDataBinding.tvWeather.setOnClickListener {
            startActivity(Intent(requireContext(), LocalWeatherActivity::class.java)
                .putExtra("cityName", location.getCityName()).putExtra("areaId", location.getCityName()))
        }
        mDataBinding.tvSubway.setOnClickListener { start(SubwayActivity::class.java) }
        mDataBinding.tvNear.setOnClickListener { start(NearServiceActivity::class.java) }
        // A null city name is still wrapped and sent.
        mDataBinding.tvCityMap.setOnClickListener {
            startActivity(Intent(requireContext(), LookMapActivity::class.java)
                .putExtra("cityInfo", CityMapBean(location.getCityName())))
        }
        mDataBinding.tvRideCode.setOnClickListener { start(UseRideCodeActivity::class.java) }
    }

    /**
     * Opens a screen that needs no extras.
     */
    private fun start(screen: Class<*>) = startActivity(Intent(requireContext(), screen))

    override fun initDataObserver() {}

    override fun getLayoutId() = R.layout.fragment_toolbox
}
