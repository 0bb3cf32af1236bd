/*
 * Checks PIN sign-in end to end against the test server. A wrong PIN by email reports failure and
 * stores no user. A right PIN by phone reports success and stores the user id, the group id and
 * the profile.
 */
package io.aida.carrot.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import io.aida.carrot.ServerTestBase;
import io.aida.carrot.services.GroupService;
import io.aida.carrot.utils.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTaskTest extends ServerTestBase {

    @Test
    public void wrongPinIsRefusedAndRightPinStoresTheLogin() {
        // A one-element array lets the callback lambda write a result; null means the callback has
        // not run yet.
        String[] outcome = {null};
        new EmailPinLoginTask(10, "asha@example.com", "9999", context, (success, message) -> outcome[0] = success + " " + message).execute();
        waitFor(() -> outcome[0] != null);
        assertEquals("false Invalid pin", outcome[0]);
        assertNull(ActivityUtils.getUserId(context));

        // The result is cleared so that the next wait holds until the phone sign-in answers,
        // rather than ending at once on the earlier result.
        outcome[0] = null;
        new PhonePinLoginTask(10, "+66811111111", "1234", context, (success, message) -> outcome[0] = success + " " + message).execute();
        waitFor(() -> outcome[0] != null);
        assertEquals("true Signed in", outcome[0]);
        assertEquals("7", ActivityUtils.getUserId(context));
        assertEquals("2", ActivityUtils.getGroupId(context));
        assertEquals("Asha Rao", new GroupService(context).getUserProfile("7").getName());
    }
}
