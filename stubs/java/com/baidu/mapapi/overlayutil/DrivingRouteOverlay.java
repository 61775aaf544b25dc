/* Stand-in for DrivingRouteOverlay of the Baidu Map SDK's demo sources (overlayutil). */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

public class DrivingRouteOverlay extends OverlayManager {
    public DrivingRouteOverlay(BaiduMap baiduMap) { super(baiduMap); }

    public void setData(DrivingRouteLine line) { this.line = line; }
}
