package io.aida.carrot;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import io.aida.carrot.data.EditionRepository;
import io.aida.carrot.server.EventsServer;
import io.aida.carrot.tasks.EmailPinLoginTask;
import io.aida.carrot.utils.ActivityUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in events server with the sample data on a free port and points the app at it.
 */
public abstract class ServerTestBase {
    protected static final File SAMPLE = new File("stubs/server/sample-event.json");
    protected EventsServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        useServer(EventsServer.start(SAMPLE, 0));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void useServer(EventsServer newServer) {
        server = newServer;
        ActivityUtils.setServerUrl(context, server.url());
    }

    /**
     * Runs the main looper until the condition holds, for at most thirty seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Stores the sample event and its edition 10 as the current edition.
     */
    protected void downloadEvent() {
        EditionRepository repository = new EditionRepository(context);
        assertTrue(repository.downloadEvent(1) && repository.downloadEdition(1, 10));
        ActivityUtils.setEditionId(10, context);
    }

    /**
     * Signs in as the sample attendee 7 through the email login.
     */
    protected void signIn() {
        boolean[] done = {false};
        new EmailPinLoginTask(10, "asha@example.com", "1234", context, (success, message) -> done[0] = success).execute();
        waitFor(() -> done[0]);
    }
}
