/* Stand-in for the Baidu Location SDK's BDLocation: a fix (bd09ll) set by the caller. */
package com.baidu.location;

public class BDLocation {
    private double latitude, longitude;
    private float radius;

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public float getRadius() { return radius; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public void setRadius(float radius) { this.radius = radius; }
}
