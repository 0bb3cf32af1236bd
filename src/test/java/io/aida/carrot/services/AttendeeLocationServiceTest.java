/*
 * Checks that AttendeeLocationService accumulates per-beacon counters and posts them. Rows whose
 * post fails stay dirty in AttendeeLocationDao until a later sync succeeds, and dirty rows of
 * another edition are left in place.
 */
package io.aida.carrot.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import io.aida.carrot.ServerTestBase;
import io.aida.carrot.dao.AttendeeLocationDao;
import io.aida.carrot.models.Beacon;
import io.aida.carrot.utils.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AttendeeLocationServiceTest extends ServerTestBase {
    private final Beacon hall = new Beacon("f7826da6-4fa2-4e98-8024-bc5b71e0893e", 1, 101);

    @Test
    public void countersAccumulateAndOnlyAcceptedRowsAreCleared() {
        downloadEvent();
        signIn();
        String token = ActivityUtils.getSessionToken(context);
        AttendeeLocationService service = new AttendeeLocationService(context);
        AttendeeLocationDao dao = new AttendeeLocationDao(context);

        service.addEntry(token, "7", 1, 10, hall);
        service.addEntry(token, "7", 1, 10, hall);
        // An unknown beacon produces no post, so only the two hall entries post, and the second
        // one carries an entry count of 2.
        service.addEntry(token, "7", 1, 10, new Beacon("unknown", 1, 1));
        assertEquals(2, server.received("locations").size());
        assertEquals(2.0, server.received("locations").get(1).get("entry").getAsDouble(), 0);
        assertEquals(0, dao.findDirty().size());

        // With the stale token the post must fail, which leaves the exited row dirty; syncing with
        // the valid token posts it as the third request and clears it.
        service.addExit("stale", "7", 1, 10, hall);
        assertEquals(1, dao.findDirty().size());
        assertEquals("exited", dao.findDirty().get(0).getState());
        service.syncDirtyLocations(token, "7", 1, 10);
        assertEquals(0, dao.findDirty().size());
        assertEquals(1.0, server.received("locations").get(2).get("exit").getAsDouble(), 0);

        // A row of another edition is not posted under this one.
        dao.save(11, 5, "{}");
        // An entry under edition 10 leaves the edition 11 row as the only dirty one.
        service.addEntry(token, "7", 1, 10, hall);
        assertEquals(11, dao.findDirty().get(0).getEditionId());

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Across all of these calls, exactly one notification is expected.
        assertEquals(1, shadowOf(manager).size());
    }
}
