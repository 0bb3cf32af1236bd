package io.aida.carrot.services;

import android.content.Context;

import io.aida.carrot.dao.RecordDao;
import io.aida.carrot.models.Poll;
import io.aida.carrot.models.PollList;
import io.aida.carrot.models.PollResponse;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.HttpClient;
import io.aida.carrot.utils.JsonUtils;
import io.aida.carrot.utils.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Downloads and stores an edition's polls, and keeps the user's answers until the server has
 * them.
 */
public class PollService {
    private static final String POLL = "poll";
    private static final String RESPONSE = "poll_response";
    private final Context context;
    private final RecordDao store;
    // One thread for all requests, so a refresh made after an answer upload reaches the server
    // after it.
    private static final HttpClient httpClient = new HttpClient(false, Executors.newSingleThreadExecutor());

    public PollService(Context context) {
        this.context = context;
        this.store = new RecordDao(context);
    }

    /**
     * Entry point for the upload response handler: the answer is marked saved in its own
     * transaction.
     */
    static void markAnswersSaved(PollService service, PollResponse response) {
        try {
            service.store.beginTransaction();
            service.store.markClean(RESPONSE, key(response.getUserId(), response.getPollId()));
            service.store.setTransactionSuccessful();
        } finally {
            service.store.endTransaction();
        }
    }

    /**
     * The stored polls of the edition.
     */
    public PollList getPolls(int editionId, String userId) {
        PollList polls = new PollList();
        for (String json : store.list(POLL, editionId)) {
            polls.add(new Poll(JsonUtils.parse(json)));
        }
        return polls;
    }

    public void fetchPolls(int editionId, String userId, ResultCallback<PollList> callback) {
        downloadPolls(editionId, ActivityUtils.getEventId(context), callback);
    }

    /**
     * Fetches the edition's polls, replaces the stored ones and hands them to the callback.
     */
    public void downloadPolls(int editionId, int eventId, ResultCallback<PollList> callback) {
        String url = ActivityUtils.getServerUrl(context) + String.format("/events/%s/editions/%s/polls.json", eventId, editionId);
        httpClient.get(context, url, null, null, new PollsResponseHandler(this, editionId, callback));
    }

    final PollList storePolls(int editionId, JSONArray polls) {
        try {
            store.beginTransaction();
            store.deleteAll(POLL, editionId);
            for (int i = 0; i < polls.length(); i++) {
                JSONObject poll = polls.optJSONObject(i);
                store.put(POLL, editionId, poll.optString("id"), poll.toString(), false);
            }
            store.setTransactionSuccessful();
        } finally {
            store.endTransaction();
        }
        return getPolls(editionId, null);
    }

    /**
     * The user's answer to the poll, or null.
     */
    public PollResponse getResponse(String userId, int pollId) {
        String json = store.get(RESPONSE, key(userId, pollId));
        return json == null ? null : new PollResponse(JsonUtils.parse(json));
    }

    public List<PollResponse> getResponses(String userId) {
        List<PollResponse> responses = new ArrayList<>();
        for (String json : store.listAll(RESPONSE)) {
            PollResponse response = new PollResponse(JsonUtils.parse(json));
            if (response.getUserId().equals(userId)) {
                responses.add(response);
            }
        }
        return responses;
    }

    /**
     * Keeps the answer, unsent, for the current edition.
     */
    public void saveResponse(String userId, int pollId, PollResponse response) {
        store.put(RESPONSE, ActivityUtils.getEditionId(context), key(userId, pollId), response.toString(), true);
    }

    /**
     * Sends the user's unsent answers of the edition, signed with the stored session.
     */
    public void uploadResponses(String url, String apiKey, int editionId, String userId, String instance) {
        uploadPollAnswers(ActivityUtils.getSessionToken(context), userId, editionId,
                ActivityUtils.getEventId(context), ActivityUtils.getDeviceIdentity(context));
    }

    /**
     * Sends each unsent answer of the user in its own request; each is marked saved only by its own success.
     */
    public void uploadPollAnswers(String token, String userId, int editionId, int eventId, String deviceIdentity) {
        if (token == null) {
            return;
        }
        for (String json : store.listDirty(RESPONSE)) {
            PollResponse response = new PollResponse(JsonUtils.parse(json));
            if (!response.getUserId().equals(userId)) {
                continue;
            }
            String url = ActivityUtils.getServerUrl(context) + String.format(
                    "/events/%s/editions/%s/polls/%s/attendee_poll_answers", eventId, editionId, response.getPollId());
            JSONObject body = new JSONObject();
            try {
                body.put("device_identity", deviceIdentity);
                body.put("poll_answers", response.getOptionIdsJson());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            httpClient.postJson(context, url, "A:" + token + ":" + userId, null, body.toString(),
                    new PollAnswersSaveCallback(this, url, response));
        }
    }

    private static String key(String userId, int pollId) {
        return userId + ":" + pollId;
    }
}
