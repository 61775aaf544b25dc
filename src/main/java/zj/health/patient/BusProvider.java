package zj.health.patient;

import com.squareup.otto.Bus;

/**
 * The one event bus of the app.
 */
public class BusProvider {
    private static final Bus BUS = new Bus();

    public static Bus getBus() {
        return BUS;
    }
}
