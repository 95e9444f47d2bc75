// Stand-in for the AMap 3D map SDK (stubs/com/amap; its native renderer does not load here): the map of a MapView: camera
// (Beijing at zoom 10 at first), settings, markers and lines.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private OnMapLoadedListener loadedListener;
    private boolean loaded;

    AMap() {}

    void loaded() {
        if (loaded) return;
        loaded = true;
        if (loadedListener != null) loadedListener.onMapLoaded();
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) { loadedListener = listener; }

    public UiSettings getUiSettings() { return uiSettings; }

    /** The map's review number (a placeholder here). */
    public String getTerrainApprovalNumber() { return "GS(0000)0000号"; }

    public void moveCamera(CameraUpdate update) { camera = update.applyTo(camera); }

    public CameraPosition getCameraPosition() { return camera; }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(options);
        polylines.add(line);
        return line;
    }

    /**
     * Returns every marker added since the last clear, wherever the camera points; the SDK returns
     * only the markers inside the visible map area.
     */
    public List<Marker> getMapScreenMarkers() { return new ArrayList<>(markers); }

    public void clear() {
        markers.clear();
        polylines.clear();
    }
}
