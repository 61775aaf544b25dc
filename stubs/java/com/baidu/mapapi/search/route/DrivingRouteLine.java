/* Stand-in for the Baidu Map SDK's DrivingRouteLine. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

public class DrivingRouteLine extends RouteLine<Object> {
}
