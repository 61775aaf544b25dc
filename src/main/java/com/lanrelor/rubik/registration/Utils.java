/*
 * Treats a click as fast when it comes within 500 ms of the last click that was let through.
 */
package com.lanrelor.rubik.registration;

public class Utils {

	private static long lastClickTime;

	public synchronized static boolean isFastClick() {
		long time = System.currentTimeMillis();
		if (time - lastClickTime < 500) {
			return true;
		} else {
			// Only clicks that are let through move the window, so repeated taps at 0, 300 and 600
			// ms are judged against 0, and only the one at 600 passes.
			lastClickTime = time;
			return false;
		}
	}
}
