/*
 * Runs the riding app's home screen: an AMap map, weather for the current city, the saved 'home'
 * and 'company' shortcuts, and the entry point to the ride-code screen. Addresses are stored as
 * Gson JSON through LocationPrefs. They are written by the search-result launcher or cleared from
 * the edit dialogs, then read back into homeAddress and companyAddress on every onResume. The city
 * comes from CityStorage at start-up, after the city picker returns and on SwitchCityEvent.
 * Location fixes move the camera and reload the weather. travelType is set by the two selection
 * buttons and read by skipRide. The map view's lifecycle calls are forwarded from the fragment's
 * own.
 */
package com.telravio.privacy.ui.home

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.bushscan.riding.R
import com.cssq.ad.startover.AdInit
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.util.MMKVUtil
import com.cssq.base.util.ToastUtil
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.telravio.privacy.databinding.FragmentHomeBinding
import com.telravio.privacy.event.SwitchCityEvent
import com.telravio.privacy.ui.home.activity.LocationSearchActivity
import com.telravio.privacy.ui.home.activity.LocationSettingActivity
import com.telravio.privacy.ui.home.activity.NavDestinationActivity
import com.telravio.privacy.ui.home.activity.RideBusCodeActivity
import com.telravio.privacy.ui.home.activity.SelectCityActivity
import com.telravio.privacy.ui.home.bean.AddressBean
import com.telravio.privacy.ui.home.bean.CityBean
import com.telravio.privacy.ui.home.viewmodel.HomeFragmentViewModel
import com.telravio.privacy.ui.home.widget.HomeContentLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DialogUtils
import unnamed.CityStorage
import unnamed.LocationPrefs
import unnamed.LocationHelper
import unnamed.PermissionHelper
import unnamed.gone
import unnamed.toColor
import unnamed.visible

/**
 * 主页fragment
 */
class HomeFragment : BaseLazyFragment<HomeFragmentViewModel, FragmentHomeBinding>(),
    LocationHelper.OnLocationListener {

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun lazyLoadData() {

    }

    override fun regEvent(): Boolean {
        return true
    }

    /** '家'地址 */
    private var homeAddress: AddressBean? = null

    /** '公司'地址 */
    private var companyAddress: AddressBean? = null

    /** 骑行类型 */
    private var travelType = -1

    override fun initDataObserver() {

    }

    override fun loadData() {

    }


    /** Activity结果回调处理
     * type==0是'家'地址，反之'公司'地址 */
    private val searchLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled search leaves both the fields and the stored preferences untouched.
            if (it.resultCode == Activity.RESULT_OK) {
                // If the result has no extras the type defaults to 0 (home), but if data itself is
                // null the type is null and the else branch treats it as the company.
                val type = it.data?.getIntExtra("TYPE_SET_TYPE", 0)
                val address = it.data?.getParcelableExtra<AddressBean>("TYPE_RESULT_DATA")
                // If address is null, Gson serialises it to the JSON literal null, and fromJson
                // later reads that back as a null field.
                val gson = Gson()

                when (type) {
                    0 -> {
                        homeAddress = address
                        val addressJson = gson.toJson(homeAddress)
                        LocationPrefs.saveHome(addressJson)
                    }
                    else -> {
                        companyAddress = address
                        val addressJson = gson.toJson(companyAddress)
                        LocationPrefs.saveCompany(addressJson)
                    }
                }
                // Updates the labels at once; onResume will reload the same values from
                // LocationPrefs when the fragment is next resumed.
                refreshAddressText()
            }
        }

    /** 切换城市结果处理 */
    private val cityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val city = CityStorage.getSavedText()
                if (city.isNotEmpty()) {
                    // The city is read back from CityStorage, not from the result Intent.
                    // RESULT_OK only signals that a choice was made.
                    val cityBean = Gson().fromJson(city, CityBean::class.java)
                    // cityBean.city may be null, so loadWeather receives an empty string and falls
                    // back to the default city.
                    mDataBinding.tvCity.text = cityBean.city
                    loadWeather(cityBean.city ?: "")
                }
            }
        }

    /**获取天气信息*/
    private fun loadWeather(city: String) {
        // An empty name, for example from a null city in storage or an empty location result, is
        // replaced by the default city 北京.
        val newCity = if (city.isEmpty()) "北京" else city
        // The callback fills the temperature and condition text, then picks an icon from the
        // condition string.
        mViewModel.getWeatherInfo(newCity) {
            mDataBinding.tvTemperature.text = "${it.result?.realtime?.temperature}°C"
            mDataBinding.tvNice.text = it.result?.realtime?.info

            // Exact string match on the condition text; several heavy-rain kinds share su16 and
            // several snow kinds share su7, and any unlisted text, including null, shows su9.
            when (it.result?.realtime?.info) {
                "雷阵雨伴有冰雹" -> mDataBinding.ivWeather?.setImageResource(R.drawable.su8)
                "晴" -> mDataBinding.ivWeather?.setImageResource(R.drawable.su22)
                "阴" -> mDataBinding.ivWeather?.setImageResource(R.drawable.su3)
                "中雨" -> mDataBinding.ivWeather?.setImageResource(R.drawable.su13)
                "中雪" -> mDataBinding.ivWeather?.setImageResource(R.drawable.su16)
                "多云" -> mDataBinding.ivWeather?.setImageResource(R.drawable.su1)
                "大雨" -> mDataBinding.ivWeather?.setImageResource(R.drawable.su15)
                "大雪" -> mDataBinding.ivWeather?.setImageResource(R.drawable.su7)
                "小雨" -> mDataBinding.ivWeather?.setImageResource(R.drawable.su12)
                "小雪" -> mDataBinding.ivWeather?.setImageResource(R.drawable.su5)
                "暴雨" -> mDataBinding.ivWeather?.setImageResource(R.drawable.su16)
                "暴雪" -> mDataBinding.ivWeather?.setImageResource(R.drawable.su7)
                "阵雨" -> mDataBinding.ivWeather?.setImageResource(R.drawable.su14)
                "阵雪" -> mDataBinding.ivWeather?.setImageResource(R.drawable.su10)
                "大暴雨" -> mDataBinding.ivWeather?.setImageResource(R.drawable.su16)
                "雨夹雪" -> mDataBinding.ivWeather?.setImageResource(R.drawable.su4)
                "雷阵雨" -> mDataBinding.ivWeather?.setImageResource(R.drawable.su21)
                "特大暴雨" -> mDataBinding.ivWeather?.setImageResource(R.drawable.su16)
                else -> mDataBinding.ivWeather?.setImageResource(R.drawable.su9)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val immersionBar = ImmersionBar.with(this)
        val barConfig = immersionBar.transparentStatusBar()
        // Makes the status bar transparent with dark icons and uses statusBarView as the title bar
        // so the content sits below the status bar.
        barConfig.statusBarDarkFont(true).titleBar(mDataBinding.statusBarView).init()
        // MapView needs onCreate before its map is used; the other lifecycle calls are forwarded
        // further down.
        mDataBinding.mapView.onCreate(savedInstanceState)
        //显示地图审图号
        mDataBinding.ivNoClick.text = mDataBinding.mapView.map.terrainApprovalNumber
        (requireActivity() as AdBaseActivity<*, *>).adStartFeed(mDataBinding.frameLayout)

        LocationHelper.getInstance().run {
            // Registers this fragment as the location listener. Location only starts here if
            // permission is already granted; otherwise it starts later from a tap that requests
            // permission.
            initLocation(requireContext(), this@HomeFragment, true)
            if (PermissionHelper.hasLocationPermission()) {
                LocationHelper.getInstance().startLocation()
            }
        }

        //隐藏缩放按钮
        mDataBinding.mapView.map.uiSettings.isZoomControlsEnabled = false

        //获取城市
        val city = CityStorage.getSavedText()
        // Stays null when nothing is stored, so the weather call below falls back to 北京.
        var addressBean: CityBean? = null
        if (city.isNotEmpty()) {
            addressBean = Gson().fromJson(city, CityBean::class.java)
            mDataBinding.tvCity.text = addressBean.city
        } else {
            mDataBinding.tvCity.text = "北京"
        }

        loadWeather(addressBean?.city ?: "北京")

        //常去地点
        mDataBinding.homeContent.setListener(object : HomeContentLayout.Callback {
            // The chosen address is compared with homeAddress using ==; anything that is not equal
            // to it, even an address matching neither slot, opens the company flow.
            override fun onAddressChosen(address: AddressBean) = if (address == homeAddress) goToHome() else goToCompany()
            override fun onHomeSetClick() = goToHome()
            override fun onCompanySetClick() = goToCompany()
            override fun onSettingsClick() = startActivity(Intent(requireContext(), LocationSettingActivity::class.java))
        })


        //设置'家'
        mDataBinding.tvHomeAddress.setOnClickListener {
            // The first lambda re-picks the home address through the search screen with type 0;
            // the second clears it.
            DialogUtils.showAddressEditDialog(requireActivity(), {
                searchLauncher.launch(
                    Intent(requireContext(), LocationSearchActivity::class.java).putExtra("TYPE_SET_TYPE", 0)
                )
            }, {
                homeAddress = null
                // An empty string is what LocationPrefs stores for a cleared address.
                LocationPrefs.saveHome("")
                refreshAddressText()
            })
        }

        //设置'公司'
        mDataBinding.tvCompanyAddress.setOnClickListener {
            DialogUtils.showAddressEditDialog(requireActivity(), {
                searchLauncher.launch(
                    Intent(requireContext(), LocationSearchActivity::class.java).putExtra("TYPE_SET_TYPE", 1)
                )
            }, {
                companyAddress = null
                // Clears the company address the same way the home address is cleared above.
                LocationPrefs.saveCompany("")
                refreshAddressText()
            })
        }

        //放大地图
        mDataBinding.ivAdd.setOnClickListener {
            // Moves the camera in by one zoom level; ivMinus below moves it out by one.
            mDataBinding.mapView.map.moveCamera(CameraUpdateFactory.zoomIn())
        }

        //缩小地图
        mDataBinding.ivMinus.setOnClickListener {
            mDataBinding.mapView.map.moveCamera(CameraUpdateFactory.zoomOut())
        }

        //去公司
        mDataBinding.tvCompany.setOnClickListener {
            // With permission, navigation starts at once; otherwise it runs only after every
            // requested permission is granted, and a denial does nothing.
            if (PermissionHelper.hasLocationPermission()) {
                goToCompany()
            } else {
                PermissionHelper.requestLocationPermission(requireActivity()) { allGranted, _, _ ->
                    if (allGranted) {
                        LocationHelper.getInstance().startLocation()
                        goToCompany()
                    }
                }
            }
        }

        //去家
        mDataBinding.tvHome.setOnClickListener {
            if (PermissionHelper.hasLocationPermission()) {
                goToHome()
            } else {
                PermissionHelper.requestLocationPermission(requireActivity()) { allGranted, _, _ ->
                    if (allGranted) {
                        LocationHelper.getInstance().startLocation()
                        goToHome()
                    }
                }
            }
        }

        //实时定位
        mDataBinding.tvLocation.setOnClickListener {
            // Requests permission on every tap, even if it is already granted, and restarts
            // location so onLocationChanged re-centres the map.
            PermissionHelper.requestLocationPermission(requireActivity()) { allGranted, _, _ ->
                if (allGranted) {
                    LocationHelper.getInstance().startLocation()
                }
            }
        }

        //切换城市
        mDataBinding.ivCity.setOnClickListener {
            // The result comes back through cityLauncher, which reads the new city from
            // CityStorage.
            cityLauncher.launch(Intent(requireContext(), SelectCityActivity::class.java))
        }

        //关闭引导页dialog
        mDataBinding.ivClose.setOnClickListener {
            // Swaps the guide panel for the real-code panel; skipRide does the reverse after
            // opening the ride-code screen.
            mDataBinding.llGuide.gone()
            mDataBinding.realCode.visible()
        }

        //选中家
        mDataBinding.tvHome1.setOnClickListener {
            // Highlights the home option and clears the company highlight, so only one type shows
            // as selected at a time.
            mDataBinding.ivHome1.shapeBuilder?.setShapeSolidColor(
                "#F2D647".toColor()
            )?.into(mDataBinding.ivHome1)
            mDataBinding.tvHome1.isSelected = true
            mDataBinding.tvCompany1.isSelected = false
            mDataBinding.ivCompany1.shapeBuilder?.setShapeSolidColor(Color.TRANSPARENT)?.into(
                mDataBinding.ivCompany1
            )
            travelType = 0
        }

        //选中公司
        mDataBinding.tvCompany1.setOnClickListener {
            mDataBinding.ivCompany1.shapeBuilder?.setShapeSolidColor(
                "#F2D647".toColor()
            )?.into(mDataBinding.ivCompany1)
            mDataBinding.tvCompany1.isSelected = true
            mDataBinding.tvHome1.isSelected = false
            mDataBinding.ivHome1.shapeBuilder?.setShapeSolidColor(Color.TRANSPARENT)?.into(
                mDataBinding.ivHome1
            )
            travelType = 1
        }

        //广告
        if (AdInit.isBlackAd()) {
            mDataBinding.ivAd.gone()
        }
        //生成骑行码
        mDataBinding.tvRideCode.setOnClickListener {
            // If is_touch_guide_dialog is false, every tap needs a reward ad. If it is true, the
            // first tap is free and sets the reward flag, so later taps need the ad. For example,
            // with the guide flag true and the reward flag false, the first tap opens the code
            // screen directly and the second plays an ad first.
            if (MMKVUtil.get("is_touch_guide_dialog", false)) {
                if (MMKVUtil.get("is_touch_guide_dialog_reward", false)) {
                    (requireActivity() as AdBaseActivity<*, *>).startRewardVideoAD(
                        onReward = {
                            skipRide()
                        })
                } else {
                    skipRide()
                    // Setting the reward flag here is what makes the free path run only once.
                    MMKVUtil.save("is_touch_guide_dialog_reward", true)
                    // Clearing the hide flag lets onResume leave ivAd visible.
                    MMKVUtil.save("is_touch_guide_dialog_hide", false)
                    if (!AdInit.isBlackAd()) {
                        mDataBinding.ivAd.visible()
                    }
                }
            } else {
                (requireActivity() as AdBaseActivity<*, *>).startRewardVideoAD(
                    onReward = {
                        skipRide()
                    })
            }
        }
    }

    //去公司：未设置地址时去搜索，否则去导航
    private fun goToCompany() {
        // With no company address yet, the tap opens the search with type 1, and searchLauncher
        // saves the result as the company address.
        if (companyAddress == null) {
            val intent = Intent(requireContext(), LocationSearchActivity::class.java)
            intent.putExtra("TYPE_SET_TYPE", 1)
            searchLauncher.launch(intent)
        } else {
            val intent = Intent(requireContext(), NavDestinationActivity::class.java)
            intent.putExtra(
                NavDestinationActivity.getLatLngKey(),
                LatLng(companyAddress?.lat ?: 0.0, companyAddress?.lng ?: 0.0)
            )
            intent.putExtra(NavDestinationActivity.getAddressKey(), companyAddress?.addressDetail)
            intent.putExtra(NavDestinationActivity.getTitleKey(), companyAddress?.addressName)
            intent.putExtra(NavDestinationActivity.getPoiIdKey(), companyAddress?.poiId)
            startActivity(intent)
        }
    }

    //去家：未设置地址时去搜索，否则去导航
    private fun goToHome() {
        // Same flow as goToCompany, but uses type 0 and the home address.
        if (homeAddress == null) {
            val intent = Intent(requireContext(), LocationSearchActivity::class.java)
            intent.putExtra("TYPE_SET_TYPE", 0)
            searchLauncher.launch(intent)
        } else {
            val intent = Intent(requireContext(), NavDestinationActivity::class.java)
            intent.putExtra(
                NavDestinationActivity.getLatLngKey(),
                LatLng(homeAddress?.lat ?: 0.0, homeAddress?.lng ?: 0.0)
            )
            intent.putExtra(NavDestinationActivity.getAddressKey(), homeAddress?.addressDetail)
            intent.putExtra(NavDestinationActivity.getTitleKey(), homeAddress?.addressName)
            intent.putExtra(NavDestinationActivity.getPoiIdKey(), homeAddress?.poiId)
            startActivity(intent)
        }
    }

    //生成骑行码
    private fun skipRide() {
        // A type of -1 means neither tvHome1 nor tvCompany1 has been tapped since the view was
        // created.
        if (travelType != -1) {
            val intent = Intent(requireContext(), RideBusCodeActivity::class.java)
            intent.putExtra("travelType", travelType)
            startActivity(intent)
            // Shows the guide panel again and hides the real-code panel, undoing what the close
            // button did.
            mDataBinding.llGuide.visible()
            mDataBinding.realCode.gone()
        } else {
            ToastUtil.showShort("请选择类型")
        }
    }

    /** 定位结果回调：移动地图到定位点并加载当地天气 */
    override fun onLocationChanged(
        lat: Double,
        lng: Double,
        address: String,
        poiName: String,
        cityCode: String,
        cityName: String,
        adCode: String
    ) {
        val destination = LatLng(lat, lng)
        // Centres first and then sets an absolute zoom of 9, so the result does not depend on the
        // earlier zoom level.
        mDataBinding.mapView.map.moveCamera(CameraUpdateFactory.changeLatLng(destination))
        mDataBinding.mapView.map.moveCamera(CameraUpdateFactory.zoomTo(9F))
        // An empty cityName falls back to 北京 inside loadWeather.
        loadWeather(cityName)
    }

    /**
     * Failures are ignored, so the map and weather keep whatever they last showed.
     */
    override fun onLocationFailed(errorCode: Int, errorInfo: String) {

    }

    /**
     * Each slot shows 添加 with its default label when unset, and 去这 with the address detail once
     * set.
     */
    private fun refreshAddressText() {
        if (homeAddress == null) {
            mDataBinding.tvHome.text = "添加"
            mDataBinding.tvHomeAddress.text = "家"
        } else {
            mDataBinding.tvHome.text = "去这"
            mDataBinding.tvHomeAddress.text = homeAddress?.addressDetail
        }

        if (companyAddress == null) {
            mDataBinding.tvCompany.text = "添加"
            mDataBinding.tvCompanyAddress.text = "公司"
        } else {
            mDataBinding.tvCompany.text = "去这"
            mDataBinding.tvCompanyAddress.text = companyAddress?.addressDetail
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        // Forwards the fragment's lifecycle to the MapView.
        mDataBinding.mapView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mDataBinding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mDataBinding.mapView.onResume()
        //读取已保存的'家'/'公司'地址
        homeAddress = Gson().fromJson(LocationPrefs.loadHome(), AddressBean::class.java)
        companyAddress = Gson().fromJson(LocationPrefs.loadCompany(), AddressBean::class.java)
        refreshAddressText()
        // Asks the shortcut list to reload its own saved addresses so it matches the updated
        // preferences.
        mDataBinding.homeContent.loadSavedAddresses()
        val isGuideHide = MMKVUtil.get("is_touch_guide_dialog_hide", false)
        // Only hides the ad icon; showing it happens solely in the ride-code handler's free path.
        if (AdInit.isBlackAd() || isGuideHide) {
            mDataBinding.ivAd.gone()
        }
    }

    /**
     * Passes the map state into the same bundle that initView later hands to mapView.onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mDataBinding.mapView.onSaveInstanceState(outState)
    }

    /**
     * Runs on the main thread, and the city text comes from CityStorage rather than the event;
     * with nothing stored, the label and weather stay unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchCityEvent(event: SwitchCityEvent) {
        val city = CityStorage.getSavedText()
        if (city.isNotEmpty()) {
            val addressBean = Gson().fromJson(city, CityBean::class.java)
            mDataBinding.tvCity.text = addressBean.city
            loadWeather(addressBean.city ?: "")
        }
    }

}
