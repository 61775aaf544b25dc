package com.lanrelor.rubik.querypay;

public class Utils {
    /**
     * Static and shared by every caller, so one window spans all screens; it starts at zero, so
     * the first call passes.
     */
    private static long lastClickTime;

    // True when called again less than 500 ms after the last accepted call.
    public synchronized static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
