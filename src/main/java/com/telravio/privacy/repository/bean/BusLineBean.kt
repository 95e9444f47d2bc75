package com.telravio.privacy.repository.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * A bus line of a city: [bus_staname] its short name ("15"), [bus_linenum] its full name,
 * [bus_linestrid] its id, [bus_stastan] and [bus_endstan] its first and last station.
 */
@Keep
data class BusLineBean(
    val bus_staname: String?,
    val bus_linenum: String?,
    val bus_linestrid: String?,
    val bus_stastan: String?,
    val bus_endstan: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf(bus_staname, bus_linenum, bus_linestrid, bus_stastan, bus_endstan).forEach(dest::writeString)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BusLineBean> {
        override fun createFromParcel(source: Parcel) = BusLineBean(
            source.readString(), source.readString(), source.readString(), source.readString(), source.readString()
        )

        override fun newArray(size: Int): Array<BusLineBean?> = arrayOfNulls(size)
    }
}
