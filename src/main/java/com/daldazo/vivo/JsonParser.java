/*
 * A single static helper that reads one string field from an org.json object, falling back to
 * empty text.
 */
package com.daldazo.vivo;

import org.json.JSONObject;

public class JsonParser {
    // 取字段的字符串值；对象或字段不存在时返回 ""
    public static String getString(JSONObject json, String key) {
        if (json == null) {
            return "";
        }
        return json.optString(key, "");
    }
}
