/*
 * Drives LoginActivity under Robolectric against a running ClubServer. Each test types into the
 * two fields and taps the button, then checks the stored member, the toast, the next screen and
 * the requests the server recorded. A new server and screen are made before each test, and the
 * server is stopped after it.
 */
package com.calnovel.cliniquevip.Activity.Login;

import static com.calnovel.cliniquevip.TestSupport.MEMBER;
import static com.calnovel.cliniquevip.TestSupport.MEMBER_PASSWORD;
import static com.calnovel.cliniquevip.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import clubserver.ClubServer;
import com.calnovel.cliniquevip.Activity.Splashscreen.SplashscreenActivity;
import com.calnovel.cliniquevip.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * It must be running before the tap, because signIn sends its GET synchronously during
     * performClick.
     */
    private ClubServer server;
    private LoginActivity activity;

    @Before
    public void start() throws Exception {
        server = new ClubServer();
        // setup() takes the screen through create, start and resume, so the click listener is
        // attached.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * setText followed by performClick runs signIn on the test thread, so its results are in place
     * when this returns.
     */
    private void signIn(String user, String password) {
        ((EditText) activity.findViewById(R.id.id_login_user)).setText(user);
        ((EditText) activity.findViewById(R.id.id_login_password)).setText(password);
        activity.findViewById(R.id.id_login_button).performClick();
    }

    @Test
    public void goodSignInSavesTheMemberAndHandsOnToTheSplash() {
        // A correct sign-in must store both values as typed, start the splash and finish the login
        // screen.
        signIn(MEMBER, MEMBER_PASSWORD);
        assertEquals(MEMBER, prefs("Usuario").getString("Usuario", null));
        assertEquals(MEMBER_PASSWORD, prefs("Password").getString("Password", null));
        assertEquals(SplashscreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordSavesNothing() {
        // The server refuses this password. The test expects the wrong-credentials toast, no
        // stored user and no next screen.
        signIn(MEMBER, "rosa 2024");
        assertEquals(activity.getString(R.string.login_wrong_credentials), ShadowToast.getTextOfLatestToast());
        assertNull(prefs("Usuario").getString("Usuario", null));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyFieldSendsNothing() {
        // The empty password stops signIn before the request, so the server's request list stays
        // empty.
        signIn(MEMBER, "");
        assertEquals(activity.getString(R.string.login_empty_fields), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.isEmpty());
        assertNull(prefs("Usuario").getString("Usuario", null));
    }
}
