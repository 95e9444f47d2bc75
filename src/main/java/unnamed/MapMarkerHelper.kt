package unnamed

import android.content.Context
import androidx.annotation.DrawableRes
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions

/** Marks [latLng] on [mapView] with [title] and the drawable [icon]. */
object MapMarkerHelper {
    fun addMarker(context: Context, mapView: MapView, latLng: LatLng, title: String, @DrawableRes icon: Int) {
        mapView.map.addMarker(MarkerOptions().position(latLng).title(title).icon(BitmapDescriptorFactory.fromResource(icon)))
    }
}
