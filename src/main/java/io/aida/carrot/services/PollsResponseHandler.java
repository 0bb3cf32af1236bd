/*
 * Response handler that downloadPolls passes to PollService's single shared HTTP client. It
 * carries the request's edition id and callback, so the reply is written to that edition's stored
 * polls.
 */
package io.aida.carrot.services;

import io.aida.carrot.models.PollList;
import io.aida.carrot.utils.JsonResponseHandler;
import io.aida.carrot.utils.ResultCallback;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * Stores the fetched polls of an edition and hands the stored list to the callback.
 */
class PollsResponseHandler extends JsonResponseHandler {
    final PollService service;
    final int editionId;
    final ResultCallback<PollList> callback;

    PollsResponseHandler(PollService service, int editionId, ResultCallback<PollList> callback) {
        this.service = service;
        this.editionId = editionId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        // The callback receives the list read back from the store after the replace, not the raw
        // array.
        callback.onResult(service.storePolls(editionId, response));
    }
}
