// Stand-in for the AMap search SDK (stubs/com/amap, answers from stubs/amap-data.txt): the bus routes found.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/** Parcelable only, as in the SDK (no Serializable: Intent.putExtra(String, BusRouteResult) has one match). */
public class BusRouteResult implements Parcelable {
    public static final Creator<BusRouteResult> CREATOR = new Creator<BusRouteResult>() {
        @SuppressWarnings("unchecked")
        @Override public BusRouteResult createFromParcel(Parcel in) {
            return new BusRouteResult((List<BusPath>) in.readSerializable());
        }

        @Override public BusRouteResult[] newArray(int size) { return new BusRouteResult[size]; }
    };
    private final List<BusPath> paths;

    public BusRouteResult(List<BusPath> paths) { this.paths = paths; }

    /**
     * Only the paths; the SDK's result also gives start, target and taxi cost.
     */
    public List<BusPath> getPaths() { return paths; }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel dest, int flags) { dest.writeSerializable(new ArrayList<>(paths)); }
}
