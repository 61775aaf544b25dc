/*
 * Stand-in for the Baidu Location SDK's LocationClient: no device, no service. start() hands the
 * registered listeners the fix its caller put in {@link #testLocation}, if any.
 */
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static BDLocation testLocation;
    private final List<BDLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) { }

    public void setLocOption(LocationClientOption option) { }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (testLocation != null) {
            for (BDLocationListener l : listeners) l.onReceiveLocation(testLocation);
        }
    }

    public void stop() { }
}
