/*
 * Handles the response to an upload of one set of poll answers. On success it logs the label and
 * has PollService mark those answers saved. On failure it only logs, and the answers stay
 * unmarked.
 */
package io.aida.carrot.services;

import android.util.Log;

import io.aida.carrot.models.PollResponse;
import io.aida.carrot.utils.JsonResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class PollAnswersSaveCallback extends JsonResponseHandler {
    final PollService service;
    final String label;
    final PollResponse pollAnswers;

    PollAnswersSaveCallback(PollService service, String label, PollResponse pollAnswers) {
        this.service = service;
        this.label = label;
        this.pollAnswers = pollAnswers;
    }

    @Override
    public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
        Log.d("savePollAnswersToCms", "Saved : " + label);
        // Marking happens only after a successful response, never on the failure path.
        PollService.markAnswersSaved(service, pollAnswers);
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        Log.d("savePollAnswersToCms", "Error Saving : " + label);
    }
}
