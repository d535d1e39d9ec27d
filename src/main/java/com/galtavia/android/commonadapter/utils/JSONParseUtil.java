package com.galtavia.android.commonadapter.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONParseUtil {

    /**
     * The top-level value of key as a string; defaultValue when the key is absent or the JSON is bad.
     */
    public static String getFirstLevelString(String key, String defaultValue, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            return jsonObject.has(key) ? jsonObject.getString(key) : defaultValue;
        } catch (JSONException e) {
            return defaultValue;
        }
    }
}
