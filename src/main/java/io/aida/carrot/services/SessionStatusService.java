/*
 * Keeps one RSVP record per session in the record store, keyed by the session's item id and tagged
 * with the edition. saveStatus writes the record marked unsent. uploadItemRsvps later posts each
 * unsent record of an edition and marks it sent only on a 200, so a failed post leaves it for the
 * next upload. getStatuses reads records back by item id alone, whatever their edition.
 */
package io.aida.carrot.services;

import android.content.Context;

import io.aida.carrot.dao.RecordDao;
import io.aida.carrot.models.RsvpStatus;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.HttpUtils;
import io.aida.carrot.utils.JsonUtils;

import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's RSVP (yes, maybe or no) to each session, unsent until the server has it.
 */
public class SessionStatusService {
    private static final String KIND = "item_rsvp";
    private final Context context;
    private final RecordDao store;

    public SessionStatusService(Context context) {
        this.context = context;
        this.store = new RecordDao(context);
    }

    /**
     * Uploads are never cached, so the flag changes nothing.
     */
    public SessionStatusService(Context context, boolean cacheEnabled) {
        this(context);
    }

    /**
     * The stored statuses of the given sessions; sessions without one are left out.
     */
    public List<RsvpStatus> getStatuses(String[] itemIds) {
        List<RsvpStatus> statuses = new ArrayList<>();
        // Ids are looked up one by one, so the result keeps the order of itemIds, with the missing
        // ones dropped.
        for (String itemId : itemIds) {
            String json = store.get(KIND, itemId);
            if (json != null) {
                statuses.add(new RsvpStatus(JsonUtils.parse(json)));
            }
        }
        return statuses;
    }

    public void saveStatus(int editionId, String itemId, String status) {
        JSONObject json = new JSONObject();
        try {
            json.put("item_id", itemId);
            json.put("edition_id", editionId);
            json.put("status", status);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // The last argument marks the record unsent, which is what puts it in uploadItemRsvps'
        // listDirty query.
        store.put(KIND, editionId, itemId, json.toString(), true);
    }

    /**
     * Sends the edition's unsent statuses; only a 200 marks one sent.
     */
    public void uploadItemRsvps(String token, String userId, int editionId) {
        // Without a session token nothing is posted, and every record stays unsent.
        if (token == null) {
            return;
        }
        for (String json : store.listDirty(KIND, editionId)) {
            RsvpStatus status = new RsvpStatus(JsonUtils.parse(json));
            String url = ActivityUtils.getServerUrl(context) + String.format("/events/%s/editions/%s/items/%s/rsvp.json",
                    ActivityUtils.getEventId(context), editionId, status.getItemId());
            // The stored JSON is posted as it is, so the body carries item_id, edition_id and
            // status exactly as saveStatus wrote them.
            HttpResponse response = HttpUtils.post(url, json, "A:" + token + ":" + userId);
            // A null response or any status other than 200 leaves the record unsent, so a later
            // call retries it.
            if (response != null && response.getStatusLine().getStatusCode() == 200) {
                store.markClean(KIND, status.getItemId());
            }
        }
    }
}
