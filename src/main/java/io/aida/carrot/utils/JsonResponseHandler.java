/*
 * Overrides all three failure callbacks of the JSON handler: plain text, JSON object and JSON
 * array error bodies. Each only writes a debug log with the status and throwable, and the error
 * body is dropped.
 */
package io.aida.carrot.utils;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON response handler whose failures are only logged; subclasses handle the successes they
 * expect.
 */
public class JsonResponseHandler extends JsonHttpResponseHandler {

    /**
     * Used when the error body could not be parsed as JSON, so it arrives as raw text.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Log.d("JsonResponseHandler", "Request failed with status " + statusCode, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        Log.d("JsonResponseHandler", "Request failed with status " + statusCode, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        Log.d("JsonResponseHandler", "Request failed with status " + statusCode, throwable);
    }
}
