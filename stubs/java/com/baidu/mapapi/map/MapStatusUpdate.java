/* Stand-in for the Baidu Map SDK's MapStatusUpdate: a zoom level or a new centre. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    public final float zoom;
    public final LatLng target;

    MapStatusUpdate(float zoom, LatLng target) {
        this.zoom = zoom;
        this.target = target;
    }
}
