/*
 * Wraps only a city name so it can travel as an Intent extra.
 */
package com.telravio.privacy.ui.home.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/** A city whose map is shown; it travels to LookMapActivity as the "cityInfo" extra. */
@Keep
data class CityMapBean(val cityName: String?) : Parcelable {
    /**
     * Writes the single name, which may be null, and createFromParcel reads it back the same way.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(cityName)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CityMapBean> {
        override fun createFromParcel(source: Parcel) = CityMapBean(source.readString())

        override fun newArray(size: Int) = arrayOfNulls<CityMapBean>(size)
    }
}
