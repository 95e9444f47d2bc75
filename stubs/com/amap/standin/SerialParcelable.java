// Stand-in helper for the AMap SDK (stubs/com/amap): no AMap class. AMap's parcelable model types
// (LatLonPoint, PoiItemV2, bus and route results) travel through a Parcel as Serializable.
package com.amap.standin;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.lang.reflect.Array;

public abstract class SerialParcelable implements Parcelable, Serializable {
    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel dest, int flags) { dest.writeSerializable(this); }

    public static <T> Parcelable.Creator<T> creator(final Class<T> type) {
        return new Parcelable.Creator<T>() {
            @Override public T createFromParcel(Parcel in) { return type.cast(in.readSerializable()); }

            @SuppressWarnings("unchecked")
            @Override public T[] newArray(int size) { return (T[]) Array.newInstance(type, size); }
        };
    }
}
