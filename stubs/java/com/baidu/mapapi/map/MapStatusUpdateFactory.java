/* Stand-in for the Baidu Map SDK's MapStatusUpdateFactory. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate zoomTo(float zoom) { return new MapStatusUpdate(zoom, null); }
    public static MapStatusUpdate newLatLng(LatLng target) { return new MapStatusUpdate(0, target); }
}
