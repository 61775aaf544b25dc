/* Stand-in for the Baidu Map SDK's Marker. */
package com.baidu.mapapi.map;

public class Marker {
}
