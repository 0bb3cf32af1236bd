package io.aida.carrot.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Null-safe reads from a JSON object: a null object or a missing key gives null.
 */
public class JsonUtils {

    /**
     * Parses JSON this app stored itself; unreadable text is a fault.
     */
    public static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public static String getString(JSONObject json, String key) {
        return json == null || !json.has(key) ? null : json.optString(key);
    }

    public static Integer getInteger(JSONObject json, String key) {
        return json == null || !json.has(key) ? null : json.optInt(key);
    }

    /**
     * Reads a UTC time written as yyyy-MM-dd'T'HH:mm:ss'Z'; null when absent or unreadable.
     */
    public static Date getDate(JSONObject json, String key) {
        String text = getString(json, key);
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
