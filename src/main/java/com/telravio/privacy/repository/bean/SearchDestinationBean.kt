package com.telravio.privacy.repository.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.amap.api.maps.model.LatLng

/** A place chosen as the destination of a route: its [name] and position. */
@Keep
data class SearchDestinationBean(val name: String?, val latlng: LatLng) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeDouble(latlng.latitude)
        dest.writeDouble(latlng.longitude)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SearchDestinationBean> {
        override fun createFromParcel(source: Parcel) =
            SearchDestinationBean(source.readString(), LatLng(source.readDouble(), source.readDouble()))

        override fun newArray(size: Int): Array<SearchDestinationBean?> = arrayOfNulls(size)
    }
}
