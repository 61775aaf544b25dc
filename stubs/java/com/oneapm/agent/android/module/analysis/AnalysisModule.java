/* Stand-in for the OneAPM (Blueware) monitoring agent: records nothing. */
package com.oneapm.agent.android.module.analysis;

public class AnalysisModule {

    public static void onResume() {
    }

    public static void onPause() {
    }
}
