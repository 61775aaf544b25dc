/* Stand-in for the OneAPM (Blueware) monitoring agent: records nothing. */
package com.oneapm.agent.android;

import com.oneapm.agent.android.core.utils.ContextConfig;

public class OneApmAgent {

    public static void setContextConfig(ContextConfig config) {
    }
}
