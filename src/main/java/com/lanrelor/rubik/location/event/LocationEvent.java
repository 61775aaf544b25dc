/*
 * Carries one map position as a final latitude and longitude pair.
 */
package com.lanrelor.rubik.location.event;

public class LocationEvent {
    public final double latitude;
    public final double longitude;

    public LocationEvent(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
