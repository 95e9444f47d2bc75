/*
 * Shows one destination on a map along with the travel time and walking distance of the first bus
 * route from the user's location to it. initView reads the destination from the intent, sets up
 * the map and places a marker. loadData then uses a cached location fix, or starts location and
 * waits for onLocationChanged. Either way it ends in requestBusRoute, whose asynchronous answer
 * arrives in onBusRouteSearched. The plan button passes the same destination on to
 * RouterPlanActivity, and the map view receives the activity's lifecycle events.
 */
package com.telravio.privacy.ui.router.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.bushscan.riding.R
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.ProjectConfig
import com.telravio.privacy.base.BusinessBaseActivity
import com.telravio.privacy.databinding.ActivityRouterDestinationBinding
import com.telravio.privacy.repository.bean.SearchDestinationBean
import unnamed.LocationHelper
import unnamed.MapUtils
import unnamed.RouteFormatter
import unnamed.gone
import unnamed.visible

//路由目的地页面
class RouterDestinationActivity :
    BusinessBaseActivity<BaseViewModel<*>, ActivityRouterDestinationBinding>(),
    RouteSearch.OnRouteSearchListener, LocationHelper.OnLocationListener {
    /**
     * Read once from the intent in initView. When the extra is absent it stays null, so the title
     * and marker are skipped and null is passed on to the plan page.
     */
    private var destination: SearchDestinationBean? = null
    /**
     * Must be assigned in initView before any route request uses it.
     */
    private lateinit var routeSearch: RouteSearch

    override fun initView(savedInstanceState: Bundle?) {
        destination = intent.getParcelableExtra(ARGUMENT_DESTINATION)
        // The listener is registered before any query is sent, so every result is delivered to
        // onBusRouteSearched.
        routeSearch = RouteSearch(requireContext())
        routeSearch.setRouteSearchListener(this)
        mDataBinding.apply {
            // MapView needs onCreate with the saved state before its map is used; the lines below
            // and drawDestinationMarker read mapView.map.
            mapView.onCreate(savedInstanceState)
            mapView.disableZoomControls()
            toolbar.tvTitle.text = "线路"
            toolbar.ivBack.setOnClickListener { onBackClick(it) }
            destination?.let {
                titleText.text = it.name
            }
            // The same flag decides in onPlanButtonClick whether planning goes through a reward
            // video first.
            if (ProjectConfig.config.isShowAdIcon){
                imagePlay.visible()
            }else{
                imagePlay.gone()
            }
            // The approval number is read from the map object at runtime and joined into fixed
            // credit text.
            terrainText.text =
                "高德软件有限公司-${mapView.map.terrainApprovalNumber}-甲测资质11111093"
        }
        drawDestinationMarker()
        initListener()
    }

    //绘制目的地标志
    private fun drawDestinationMarker() {
        destination?.let {
            // Moves the camera to the destination without animation and keeps the current zoom
            // level.
            mDataBinding.mapView.map.moveCamera(CameraUpdateFactory.changeLatLng(it.latlng))
            MapUtils.addMarker(
                requireContext(),
                mDataBinding.mapView,
                it.latlng,
                "",
                R.drawable.icon_location
            )
        }
    }

    /**
     * With a cached fix the route is requested at once; otherwise the request waits for onLocationChanged.
     */
    override fun loadData() {
        // A null result means no fix is cached yet, so the route request is deferred until a
        // location arrives.
        if (LocationHelper.getInstance().getLatLng() == null) {
            requestLocation()
        } else {
            requestBusRoute()
        }
    }

    /**
     * Every callback sends a new route query. The query takes its start from the fix
     * LocationHelper holds, not from the parameters passed to this method.
     */
    override fun onLocationChanged(
        latitude: Double,
        longitude: Double,
        address: String,
        poiName: String,
        cityCode: String,
        cityName: String,
        adCode: String
    ) {
        requestBusRoute()
    }

    override fun onLocationFailed(errorCode: Int, errorInfo: String) {

    }

    //请求定位
    fun requestLocation() {
        // Registers this activity as the listener before starting, so the fix reaches
        // onLocationChanged.
        LocationHelper.getInstance().initLocation(requireContext(), this, true)
        LocationHelper.getInstance().startLocation()
    }


    //请求公交路线
    private fun requestBusRoute() {
        // The start comes from the helper's cached fix and the end from the destination. Any
        // missing coordinate becomes 0.0.
        val from = LatLonPoint(
                LocationHelper.getInstance().getLatLng()?.latitude ?: 0.0,
                LocationHelper.getInstance().getLatLng()?.longitude ?: 0.0
            )
        val to = LatLonPoint(
                destination?.latlng?.latitude ?: 0.0,
                destination?.latlng?.longitude ?: 0.0
            )

        // 创建 FromAndTo 对象（封装起点和终点）
        val fromAndTo = RouteSearch.FromAndTo(from, to)

        // 设置查询参数
        val mode = 0 // 出行策略：0=最快捷模式，1=最经济模式，2=最少换乘模式
        // The bus query is scoped to the city code held by the same helper.
        val city = LocationHelper.getInstance().getCityCode()  // 城市编码
        val nightFlag = 0 // 是否计算夜班车：0=不计算，1=计算

        val query = RouteSearch.BusRouteQuery(fromAndTo, mode, city, nightFlag)
        // Returns at once; the result comes back through the listener set in initView.
        routeSearch.calculateBusRouteAsyn(query)
    }

    /**
     * Only the first path is shown. Any other error code, or a null or empty path list, leaves the
     * duration and walk texts unchanged.
     */
    override fun onBusRouteSearched(result: BusRouteResult?, errorCode: Int) {
        val busPaths = result?.paths

        // 1000 表示搜索成功
        if (errorCode == 1000 && busPaths != null && busPaths.size > 0) {
            // 提取步行距离和耗时（取第一条路线）
            if (busPaths.size > 0) {
                val path = busPaths[0]
                mDataBinding.durationText.text = RouteFormatter.formatDuration(path.duration)
                mDataBinding.walkText.text = RouteFormatter.formatDistance(path.walkDistance)
            }
        }
    }

    /**
     * These callbacks are required by the listener interface. This activity only sends bus
     * queries, so they stay empty.
     */
    override fun onDriveRouteSearched(result: DriveRouteResult?, errorCode: Int) {

    }

    override fun onWalkRouteSearched(result: WalkRouteResult?, errorCode: Int) {

    }

    override fun onRideRouteSearched(result: RideRouteResult?, errorCode: Int) {

    }

    private fun initListener() {
        mDataBinding.planButton.setOnClickListener {
            onPlanButtonClick(it)
        }
    }

    //规划按钮点击
    private fun onPlanButtonClick(view: View) {
        // With the flag on, the plan page is started inside the onReward callback rather than
        // right away.
        if (ProjectConfig.config.isShowAdIcon){
            startRewardVideoAD(
                onReward = {
                    val intent = Intent(this, RouterPlanActivity::class.java)
                    intent.putExtra(RouterPlanActivity.ARGUMENT_DESTINATION, destination)
                    startActivity(intent)
                }
            )
        }else {
            val intent = Intent(this, RouterPlanActivity::class.java)
            // The destination is forwarded as it is, including when it is null.
            intent.putExtra(RouterPlanActivity.ARGUMENT_DESTINATION, destination)
            startActivity(intent)
        }
    }

    //关闭缩放按钮
    private fun MapView.disableZoomControls(){
        // Only the zoom buttons are hidden; map gestures are left untouched.
        this.map.uiSettings.apply {
            isZoomControlsEnabled = false
        }
    }

    //返回点击
    private fun onBackClick(view: View) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The map view follows the activity lifecycle; each of these three overrides forwards one
        // event to it.
        mDataBinding.mapView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mDataBinding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mDataBinding.mapView.onResume()
    }

    override fun getLayoutId(): Int = R.layout.activity_router_destination

    override fun initDataObserver() {

    }

    override fun statusBarView(): View? = mDataBinding.toolbar.vStatusBar

    companion object {
        const val ARGUMENT_DESTINATION = "ARGUMENT_DESTINATION"
    }
}
