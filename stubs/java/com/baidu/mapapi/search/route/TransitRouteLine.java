/* Stand-in for the Baidu Map SDK's TransitRouteLine. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

public class TransitRouteLine extends RouteLine<Object> {
}
