package zj.health.patient.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Builds models through their (JSONObject) constructor.
 */
public class ParseUtil {

    /** Adds one model per object of array to target (a new list when null) and returns it. */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> parseList(ArrayList<T> target, JSONArray array, Class<?> type) {
        ArrayList<T> list = target == null ? new ArrayList<T>() : target;
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add((T) parseObject(array.optJSONObject(i), type));
            }
        }
        return list;
    }

    public static Object parseObject(JSONObject json, Class<?> type) {
        if (json == null) {
            return null;
        }
        try {
            return type.getConstructor(JSONObject.class).newInstance(json);
        } catch (Exception e) {
            throw new RuntimeException(type.getName(), e);
        }
    }
}
