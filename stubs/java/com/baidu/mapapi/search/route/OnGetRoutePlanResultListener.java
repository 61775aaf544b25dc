/* Stand-in for the Baidu Map SDK's OnGetRoutePlanResultListener (the three route kinds used). */
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {
    void onGetDrivingRouteResult(DrivingRouteResult result);
    void onGetTransitRouteResult(TransitRouteResult result);
    void onGetWalkingRouteResult(WalkingRouteResult result);
}
