// Stand-in for the AMap search SDK (stubs/com/amap, answers from stubs/amap-data.txt): one place of a POI search.
package com.amap.api.services.core;

import com.amap.standin.SerialParcelable;

/**
 * Fewer fields than the SDK's item, which also has type code, province and ad code.
 */
public class PoiItemV2 extends SerialParcelable {
    public static final Creator<PoiItemV2> CREATOR = creator(PoiItemV2.class);
    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private String cityName;
    private String adName;

    public PoiItemV2(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    public String getPoiId() { return poiId; }

    public LatLonPoint getLatLonPoint() { return latLonPoint; }

    public String getTitle() { return title; }

    public String getSnippet() { return snippet; }

    public String getCityName() { return cityName; }

    public void setCityName(String cityName) { this.cityName = cityName; }

    public String getAdName() { return adName; }

    public void setAdName(String adName) { this.adName = adName; }
}
