/*
 * Carries one picked place between screens as a Parcelable, written and read field by field in a
 * fixed order.
 */
package com.telravio.privacy.ui.home.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/** A chosen place: [addressName] its title, [addressDetail] its address, position and AMap poi id. */
@Keep
data class AddressBean(
    val addressDetail: String?,
    val addressName: String?,
    val lat: Double?,
    val lng: Double?,
    val poiId: String?
) : Parcelable {

    /**
     * Writes the fields in constructor order, and createFromParcel reads them back in that same
     * order, so adding or moving a field means changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(addressDetail)
        dest.writeString(addressName)
        // Uses writeValue rather than writeDouble, so a null position comes back as null.
        dest.writeValue(lat)
        dest.writeValue(lng)
        dest.writeString(poiId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AddressBean> {
        override fun createFromParcel(source: Parcel) = AddressBean(
            source.readString(), source.readString(), source.readValue(null) as Double?,
            source.readValue(null) as Double?, source.readString()
        )

        override fun newArray(size: Int): Array<AddressBean?> = arrayOfNulls(size)
    }
}
