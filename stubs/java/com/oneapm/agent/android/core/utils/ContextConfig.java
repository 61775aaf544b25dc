/* Stand-in for the OneAPM (Blueware) monitoring agent: records nothing. */
package com.oneapm.agent.android.core.utils;

import java.util.Map;

public class ContextConfig {

    public void setSearchValue(String value) {
    }

    public void setExtra(Map<String, String> extra) {
    }
}
