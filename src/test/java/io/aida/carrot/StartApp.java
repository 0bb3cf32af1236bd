package io.aida.carrot;

import android.app.Activity;

import io.aida.carrot.server.EventsServer;
import io.aida.carrot.utils.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The README's start: the stand-in server with the sample data, then the app from SplashActivity
 * under Robolectric, printing the title and texts of the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        EventsServer server = EventsServer.start(new File(System.getProperty("data", "stubs/server/sample-event.json")), 0);
        ActivityUtils.setServerUrl(RuntimeEnvironment.getApplication(), server.url());
        Activity screen = AppStart.follow();
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " - " + screen.getTitle());
        for (String text : AppStart.texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        server.stop();
    }
}
