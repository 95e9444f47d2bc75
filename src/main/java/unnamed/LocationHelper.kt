/*
 * A process-wide singleton around one AMap location client. initLocation must run first to build
 * the client and set the listener; startLocation and stopLocation then drive it, and both do
 * nothing before that. Each good fix is kept as the last location for the getters and passed to
 * the current listener. Errors go to onLocationFailed and leave the last fix unchanged.
 */
package unnamed

import android.content.Context
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint

/**
 * The app's one location source: an AMap location client, the last good fix, and the listener that
 * the latest [initLocation] named, told of each fix or failure.
 */
class LocationHelper private constructor() {

    interface OnLocationListener {
        fun onLocationChanged(
            lat: Double, lng: Double, address: String, poiName: String,
            cityCode: String, cityName: String, adCode: String
        )

        fun onLocationFailed(errorCode: Int, errorInfo: String)
    }

    private var client: AMapLocationClient? = null
    private var listener: OnLocationListener? = null
    private var last: AMapLocation? = null

    /** Replaces the client and the listener; with [autoStop] the client stops after one fix. */
    fun initLocation(context: Context, listener: OnLocationListener, autoStop: Boolean) {
        this.listener = listener
        // The old client is destroyed before the new one is made, so only one client reports to
        // this helper at a time.
        client?.onDestroy()
        client = AMapLocationClient(context).apply {
            // setOnceLocation(true) makes the client stop after one fix, while false keeps it
            // reporting until stopLocation.
            setLocationOption(AMapLocationClientOption().setOnceLocation(autoStop))
            setLocationListener { location ->
                if (location.errorCode == 0) {
                    last = location
                    this@LocationHelper.listener?.onLocationChanged(
                        location.latitude, location.longitude, location.address, location.poiName,
                        location.cityCode, location.city, location.adCode
                    )
                } else {
                    this@LocationHelper.listener?.onLocationFailed(location.errorCode, location.errorInfo)
                }
            }
        }
    }

    fun startLocation() {
        client?.startLocation()
    }

    fun stopLocation() {
        client?.stopLocation()
    }

    /** City of the last fix, "" before any. */
    fun getCityName(): String = last?.city.orEmpty()

    fun getCityCode(): String = last?.cityCode.orEmpty()

    /**
     * Null until the first good fix arrives, and the same holds for getCurrentLatLonPoint.
     */
    fun getLatLng(): LatLng? = last?.let { LatLng(it.latitude, it.longitude) }

    fun getCurrentLatLonPoint(): LatLonPoint? = last?.let { LatLonPoint(it.latitude, it.longitude) }

    companion object {
        private val single = LocationHelper()

        @JvmStatic
        fun getInstance(): LocationHelper = single
    }
}
