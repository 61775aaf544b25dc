/* Stand-in for WalkingRouteOverlay of the Baidu Map SDK's demo sources (overlayutil). */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

public class WalkingRouteOverlay extends OverlayManager {
    public WalkingRouteOverlay(BaiduMap baiduMap) { super(baiduMap); }

    public void setData(WalkingRouteLine line) { this.line = line; }
}
