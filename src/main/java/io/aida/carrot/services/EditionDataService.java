package io.aida.carrot.services;

import android.content.Context;
import android.util.Log;

import io.aida.carrot.dao.RecordDao;
import io.aida.carrot.data.EditionRepository;
import io.aida.carrot.models.Edition;
import io.aida.carrot.models.EditionEntry;
import io.aida.carrot.models.EditionEntryList;
import io.aida.carrot.models.EditionState;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.HttpUtils;
import io.aida.carrot.utils.JsonUtils;

import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An event's editions on this device: their stored content, whether the user took each up, and
 * the updates that bring a stored edition to the server's version.
 */
public class EditionDataService {
    private static final String STATE = "edition_state";
    private final Context context;
    private final EditionRepository repository;
    private final RecordDao store;

    public EditionDataService(Context context) {
        this.context = context;
        this.repository = new EditionRepository(context);
        this.store = new RecordDao(context);
    }

    /**
     * The stored edition with this id, or null.
     */
    public Edition getEdition(int editionId) {
        return repository.getEdition(editionId);
    }

    public EditionEntryList getEntries(int editionId) {
        EditionEntryList entries = new EditionEntryList();
        for (JSONObject entry : repository.getItem(editionId).getList("entries")) {
            entries.add(new EditionEntry(entry));
        }
        return entries;
    }

    /**
     * Downloads an edition the user chose and records that they took it up.
     */
    public boolean downloadEdition(int editionId) {
        boolean downloaded = repository.downloadEdition(ActivityUtils.getEventId(context), editionId);
        if (downloaded) {
            markDownloaded(editionId);
        }
        return downloaded;
    }

    /**
     * Records status "yes" for the edition, to be sent with the RSVPs, unless it is already so.
     */
    public void markDownloaded(int editionId) {
        String json = store.get(STATE, String.valueOf(editionId));
        if (json == null || !"yes".equals(new EditionState(JsonUtils.parse(json)).getStatus())) {
            JSONObject state = new JSONObject();
            try {
                state.put("edition_id", editionId);
                state.put("status", "yes");
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            store.put(STATE, editionId, String.valueOf(editionId), state.toString(), true);
        }
    }

    public List<EditionState> getEditionStates(int[] editionIds) {
        List<EditionState> states = new ArrayList<>();
        for (int editionId : editionIds) {
            String json = store.get(STATE, String.valueOf(editionId));
            if (json != null) {
                states.add(new EditionState(JsonUtils.parse(json)));
            }
        }
        return states;
    }

    /**
     * Downloads a stored edition again when the server has a newer version of it. Editions that
     * were never downloaded are left alone.
     */
    public void updateItem(int editionId, int itemId, int version) {
        Edition stored = repository.getEdition(itemId);
        if (stored != null && stored.getVersion() < version) {
            Log.d("EditionDataService", "Updating edition " + itemId + " for " + editionId + " to version " + version);
            repository.downloadEdition(ActivityUtils.getEventId(context), itemId);
        }
    }

    /**
     * Sends the unsent status of the edition; only a 200 marks it sent.
     */
    public void uploadRsvps(String token, String userId, int editionId) {
        if (token == null) {
            return;
        }
        for (String json : store.listDirty(STATE, editionId)) {
            String url = ActivityUtils.getServerUrl(context) + String.format("/events/%s/editions/%s/rsvp.json",
                    ActivityUtils.getEventId(context), editionId);
            HttpResponse response = HttpUtils.post(url, json, "A:" + token + ":" + userId);
            if (response != null && response.getStatusLine().getStatusCode() == 200) {
                store.markClean(STATE, String.valueOf(editionId));
            }
        }
    }
}
