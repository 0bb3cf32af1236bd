/*
 * Checks that a saved poll answer stays dirty in RecordDao until an upload succeeds. An upload
 * with a stale token leaves the answer pending, and the valid token then uploads it once. A second
 * answer saved afterwards goes out alone as the second request.
 */
package io.aida.carrot.services;

import static org.junit.Assert.assertEquals;

import io.aida.carrot.ServerTestBase;
import io.aida.carrot.dao.RecordDao;
import io.aida.carrot.models.PollResponse;
import io.aida.carrot.utils.ActivityUtils;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PollServiceTest extends ServerTestBase {

    @Test
    public void answerIsMarkedSavedOnlyWhenTheUploadSucceeds() {
        downloadEvent();
        signIn();
        String token = ActivityUtils.getSessionToken(context);
        PollService service = new PollService(context);
        service.saveResponse("7", 201, new PollResponse("7", 201, 1, new JSONArray().put(2011)));

        // The stale-token attempt must leave the answer dirty, so the next call with the valid
        // token still uploads it, and only one request is recorded.
        service.uploadPollAnswers("stale", "7", 10, 1, "device");
        service.uploadPollAnswers(token, "7", 10, 1, "device");
        waitFor(() -> new RecordDao(context).listDirty("poll_response").isEmpty());
        assertEquals(1, server.received("poll_answers").size());

        service.saveResponse("7", 202, new PollResponse("7", 202, 1, new JSONArray().put(2021)));
        // Only poll 202 is dirty now, so the second request carries poll_id 202.
        service.uploadPollAnswers(token, "7", 10, 1, "device");
        waitFor(() -> server.received("poll_answers").size() == 2);
        assertEquals("202", server.received("poll_answers").get(1).get("poll_id").getAsString());
    }
}
