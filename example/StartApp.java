/*
 * The start (README): Android is this app's host, here Robolectric. Launches the manifest's launcher,
 * SplashscreenActivity, with the club server's stand-in running, waits for the screen that it opens
 * and prints that screen's class. Not a test.
 */
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import clubserver.ClubServer;
import com.calnovel.cliniquevip.Activity.Splashscreen.SplashscreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ClubServer server = new ClubServer();
        Robolectric.buildActivity(SplashscreenActivity.class).setup();
        Intent opened = null;
        for (int i = 0; i < 100 && opened == null; i++) {
            Thread.sleep(100);
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        System.out.println("The launcher opened: " + (opened == null ? "nothing" : opened.getComponent().getClassName()));
        server.stop();
    }
}
