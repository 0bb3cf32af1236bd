/*
 * Checks the event download and later edition updates. DataLoadTask loads event 1 and stores
 * edition 10 as current, together with its name. The test then serves an edited copy of the sample
 * data, restarting the server from the rewritten file each time. The first copy changes only the
 * name and keeps the version, and updateItem must ignore it; the second also raises the version to
 * 2, and the repository fetch with EditionUpdateCallback must apply it.
 */
package io.aida.carrot.services.daemons;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.aida.carrot.ServerTestBase;
import io.aida.carrot.data.DataLoadTask;
import io.aida.carrot.data.EditionRepository;
import io.aida.carrot.models.EditionList;
import io.aida.carrot.server.EventsServer;
import io.aida.carrot.services.EditionDataService;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.ResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class EditionUpdateTest extends ServerTestBase {

    @Test
    public void downloadsEventThenAppliesNewerEditionVersionOnly() throws Exception {
        // A one-element array lets the anonymous callback store its result, since a captured local
        // variable must be effectively final.
        EditionList[] editions = {null};
        new DataLoadTask(context, new ResultCallback<EditionList>() {
            @Override
            public void onResult(EditionList result) {
                editions[0] = result;
            }
        }).execute(1);
        waitFor(() -> editions[0] != null);
        assertEquals(10, ActivityUtils.getEditionId(context));
        EditionDataService service = new EditionDataService(context);
        assertEquals("Watches BAM 2026", service.getEdition(10).getName());

        // Parses the sample data and then edits the first edition of the first event in place, so
        // that later writes include every change made so far.
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(SAMPLE.toPath()), "UTF-8")).getAsJsonObject();
        JsonObject edition = data.getAsJsonArray("events").get(0).getAsJsonObject()
                .getAsJsonArray("editions").get(0).getAsJsonObject();
        edition.addProperty("name", "Watches BAM 2026 Live");
        File changed = File.createTempFile("event", ".json");
        Files.write(changed.toPath(), data.toString().getBytes("UTF-8"));
        server.stop();
        useServer(EventsServer.start(changed, 0));

        // The name changed but the version did not, so the stored name must stay the old one.
        service.updateItem(10, 10, 1);
        assertEquals("Watches BAM 2026", service.getEdition(10).getName());

        // Raising the version to 2 makes the served edition newer than the stored one.
        edition.addProperty("version", 2);
        Files.write(changed.toPath(), data.toString().getBytes("UTF-8"));
        server.stop();
        useServer(EventsServer.start(changed, 0));
        // EditionUpdateCallback is given a DataSyncService instance, so one is built and created
        // through Robolectric.
        DataSyncService sync = Robolectric.buildService(DataSyncService.class).create().get();
        new EditionRepository(context, false).fetchEdition(10, new EditionUpdateCallback(sync));
        // The newer edition is applied in the background, so the test polls until the stored name
        // changes.
        waitFor(() -> service.getEdition(10).getName().equals("Watches BAM 2026 Live"));
    }
}
