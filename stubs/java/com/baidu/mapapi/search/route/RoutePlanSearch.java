/*
 * Stand-in for the Baidu Map SDK's RoutePlanSearch. Answers at once with one straight route line
 * between the two points, or: ST_EN_TOO_NEAR under 100 m apart; for transit NOT_SUPPORT_BUS
 * without a city and NOT_SUPPORT_BUS_2CITY over 100 km apart.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;

import android.location.Location;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() { return new RoutePlanSearch(); }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /** Lets go of the result listener; no search follows. */
    public void destroy() {
        listener = null;
    }

    /**
     * Calls the listener before returning, on the calling thread, while the Baidu SDK answers
     * later from a network search.
     */
    public boolean drivingSearch(DrivingRoutePlanOption o) {
        DrivingRouteResult r = new DrivingRouteResult();
        if (answer(r, o.from, o.to, false, "")) r.lines.add(line(new DrivingRouteLine(), o.from, o.to));
        listener.onGetDrivingRouteResult(r);
        return true;
    }

    public boolean walkingSearch(WalkingRoutePlanOption o) {
        WalkingRouteResult r = new WalkingRouteResult();
        if (answer(r, o.from, o.to, false, "")) r.lines.add(line(new WalkingRouteLine(), o.from, o.to));
        listener.onGetWalkingRouteResult(r);
        return true;
    }

    public boolean transitSearch(TransitRoutePlanOption o) {
        TransitRouteResult r = new TransitRouteResult();
        if (answer(r, o.from, o.to, true, o.city)) r.lines.add(line(new TransitRouteLine(), o.from, o.to));
        listener.onGetTransitRouteResult(r);
        return true;
    }

    private static boolean answer(SearchResult r, PlanNode from, PlanNode to, boolean bus, String city) {
        float[] d = new float[1];
        Location.distanceBetween(from.location.latitude, from.location.longitude,
                to.location.latitude, to.location.longitude, d);
        if (d[0] < 100) r.error = SearchResult.ERRORNO.ST_EN_TOO_NEAR;
        else if (bus && (city == null || city.isEmpty())) r.error = SearchResult.ERRORNO.NOT_SUPPORT_BUS;
        else if (bus && d[0] > 100000) r.error = SearchResult.ERRORNO.NOT_SUPPORT_BUS_2CITY;
        else r.error = SearchResult.ERRORNO.NO_ERROR;
        return r.error == SearchResult.ERRORNO.NO_ERROR;
    }

    private static <L extends RouteLine<?>> L line(L line, PlanNode from, PlanNode to) {
        line.starting = from.location;
        line.terminal = to.location;
        return line;
    }
}
