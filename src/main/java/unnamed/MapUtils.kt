/*
 * Map helpers over AMap: distance text from AMapUtils and DistanceFormatter, and markers added
 * straight to a MapView's map.
 */
package unnamed

import android.content.Context
import androidx.annotation.DrawableRes
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions

/** Map helpers: distance text between two points and a marker on a map view. */
object MapUtils {
    /** Straight-line distance as text: "350m", "1.2km". */
    fun distance(from: LatLng, to: LatLng): String {
        val meters = AMapUtils.calculateLineDistance(from, to)
        // The same metre value fills both arguments, so 1234 m gives "1.2km".
        return DistanceFormatter.format(meters, meters)
    }

    fun addMarker(context: Context, mapView: MapView, location: LatLng, title: String, @DrawableRes icon: Int) {
        // The marker's icon is loaded from the given drawable resource id.
        mapView.map.addMarker(MarkerOptions().position(location).title(title).icon(BitmapDescriptorFactory.fromResource(icon)))
    }
}
