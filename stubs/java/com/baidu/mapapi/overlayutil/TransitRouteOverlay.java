/* Stand-in for TransitRouteOverlay of the Baidu Map SDK's demo sources (overlayutil). */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.TransitRouteLine;

public class TransitRouteOverlay extends OverlayManager {
    public TransitRouteOverlay(BaiduMap baiduMap) { super(baiduMap); }

    public void setData(TransitRouteLine line) { this.line = line; }
}
