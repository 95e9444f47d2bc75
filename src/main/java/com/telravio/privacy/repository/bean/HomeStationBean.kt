package com.telravio.privacy.repository.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.amap.api.services.busline.BusLineItem
import com.amap.api.services.core.LatLonPoint

/** A bus station near the user: name, distance text, position, its lines, and whether its row is open. */
@Keep
data class HomeStationBean(
    val stationName: String?,
    var distance: String?,
    var isSelect: Boolean,
    val latlng: LatLonPoint?,
    val busLines: ArrayList<BusLineItem>?,
    var isExpand: Boolean?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf(stationName, distance, isSelect, latlng, busLines, isExpand).forEach(dest::writeValue)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HomeStationBean> {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun createFromParcel(source: Parcel): HomeStationBean {
            val loader = HomeStationBean::class.java.classLoader
            return HomeStationBean(
                source.readValue(loader) as String?, source.readValue(loader) as String?,
                source.readValue(loader) as Boolean, source.readValue(loader) as LatLonPoint?,
                source.readValue(loader) as ArrayList<BusLineItem>?, source.readValue(loader) as Boolean?
            )
        }

        override fun newArray(size: Int): Array<HomeStationBean?> = arrayOfNulls(size)
    }
}
