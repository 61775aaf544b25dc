/* Stand-in for the Baidu Map SDK's BaiduMap: keeps the overlays, status and own location it is given. */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public final List<MarkerOptions> overlays = new ArrayList<>();
    public MapStatusUpdate status;
    public MyLocationData locationData;
    public boolean myLocationEnabled;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    public void setMapStatus(MapStatusUpdate update) { status = update; }
    public void animateMapStatus(MapStatusUpdate update) { status = update; }
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) { }
    /**
     * Ignores the listener, so no marker tap calls it, unlike the Baidu SDK.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) { }
    public void setMyLocationData(MyLocationData data) { locationData = data; }
    public void clear() { overlays.clear(); }

    public Marker addOverlay(MarkerOptions options) {
        overlays.add(options);
        return new Marker();
    }
}
