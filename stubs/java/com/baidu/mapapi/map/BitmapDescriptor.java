/* Stand-in for the Baidu Map SDK's BitmapDescriptor: names the drawable it was made from. */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    public final int resId;

    BitmapDescriptor(int resId) { this.resId = resId; }

    public void recycle() { }
}
