/*
 * Adapts a JSON response handler to a ResultCallback: a successful JSON response body is wrapped
 * in an EditionUpdate and passed on.
 */
package io.aida.carrot.data;

import io.aida.carrot.models.EditionUpdate;
import io.aida.carrot.utils.JsonResponseHandler;
import io.aida.carrot.utils.ResultCallback;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Hands a fetched edition update to the callback.
 */
class EditionUpdateHandler extends JsonResponseHandler {
    final ResultCallback<EditionUpdate> callback;

    EditionUpdateHandler(ResultCallback<EditionUpdate> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // Only success is overridden, so other outcomes are left to JsonResponseHandler and never
        // reach the callback.
        callback.onResult(new EditionUpdate(response));
    }
}
