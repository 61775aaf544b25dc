/* Stand-in for the Baidu Map SDK's RouteLine: only its two ends. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class RouteLine<T> {
    public LatLng starting, terminal;
}
