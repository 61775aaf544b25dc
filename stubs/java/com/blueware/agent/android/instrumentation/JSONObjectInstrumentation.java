/* Stand-in for the OneAPM (Blueware) monitoring agent: records nothing; parses the JSON text. */
package com.blueware.agent.android.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectInstrumentation {

    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }
}
