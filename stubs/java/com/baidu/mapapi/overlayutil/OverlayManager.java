/*
 * Stand-in for OverlayManager of the Baidu Map SDK's demo sources (overlayutil): draws a route line
 * as its start and terminal markers and centres the map on the route.
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
    final BaiduMap baiduMap;
    RouteLine<?> line;

    public OverlayManager(BaiduMap baiduMap) { this.baiduMap = baiduMap; }

    public BitmapDescriptor getStartMarker() { return null; }

    public BitmapDescriptor getTerminalMarker() { return null; }

    public final void addToMap() {
        baiduMap.addOverlay(new MarkerOptions().position(line.starting).icon(getStartMarker()));
        baiduMap.addOverlay(new MarkerOptions().position(line.terminal).icon(getTerminalMarker()));
    }

    public final void zoomToSpan() {
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(
                (line.starting.latitude + line.terminal.latitude) / 2,
                (line.starting.longitude + line.terminal.longitude) / 2)));
    }

    @Override
    public boolean onMarkerClick(Marker marker) { return false; }
}
