/*
 * Launches SplashscreenActivity under Robolectric against a running ClubServer and checks which
 * screen it opens. The cases are a first start, onboarded without a member, a saved member, and a
 * member the server refuses. For a saved member it also checks the profile, address, memberships
 * and permissions that the splash stores.
 */
package com.calnovel.cliniquevip.Activity.Splashscreen;

import static com.calnovel.cliniquevip.TestSupport.MEMBER;
import static com.calnovel.cliniquevip.TestSupport.MEMBER_PASSWORD;
import static com.calnovel.cliniquevip.TestSupport.awaitStartedActivity;
import static com.calnovel.cliniquevip.TestSupport.prefs;
import static com.calnovel.cliniquevip.TestSupport.saveMember;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import clubserver.ClubServer;
import com.calnovel.cliniquevip.Activity.Login.LoginActivity;
import com.calnovel.cliniquevip.Activity.Main.MainActivity;
import com.calnovel.cliniquevip.Activity.Onboarding.OnboardingActivity;
import com.calnovel.cliniquevip.DataModel.Authentification.Userdata;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashscreenActivityTest {
    /**
     * A new server for each test, so the request count in the refusal case starts at zero.
     */
    private ClubServer server;

    @Before
    public void startServer() throws Exception {
        server = new ClubServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns the class name of the activity the splash started, for comparison with the expected
     * screen.
     */
    private static String launch() throws InterruptedException {
        Robolectric.buildActivity(SplashscreenActivity.class).setup();
        return awaitStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstStartOpensOnboarding() throws Exception {
        // Without a stored version_code the splash treats this as a first start and opens
        // onboarding.
        assertEquals(OnboardingActivity.class.getName(), launch());
    }

    @Test
    public void onboardedWithoutMemberOpensLogin() throws Exception {
        // version_code 58 marks onboarding as done. With no saved member the splash goes to login.
        prefs("my_preferences").edit().putInt("version_code", 58).apply();
        assertEquals(LoginActivity.class.getName(), launch());
    }

    @Test
    public void savedMemberLoadsProfileAndOpensMain() throws Exception {
        // With a saved member the splash signs in and stores the reply in four stores. Userdata
        // holds the token tk-ana-7f3a, and the others hold zipcode 28013, brandID 12 and
        // max_transactions 20.
        saveMember(MEMBER, MEMBER_PASSWORD);
        assertEquals(MainActivity.class.getName(), launch());
        Userdata[] userdata = new Gson().fromJson(prefs("Userdata").getString("Userdata", null), Userdata[].class);
        assertEquals("tk-ana-7f3a", userdata[0].getToken());
        assertTrue(prefs("Address").getString("Address", "").contains("28013"));
        assertTrue(prefs("Memberships").getString("Memberships", "").contains("\"brandID\":12"));
        assertTrue(prefs("Perms").getString("Perms", "").contains("\"max_transactions\":20"));
    }

    @Test
    public void refusedSignInStoresNothingAndStillOpensMain() throws Exception {
        // A refused password still leads to main after exactly one request, and neither "Userdata"
        // nor "Perms" gets a value.
        saveMember(MEMBER, "wrong");
        assertEquals(MainActivity.class.getName(), launch());
        assertEquals(1, server.requests.size());
        assertNull(prefs("Userdata").getString("Userdata", null));
        assertNull(prefs("Perms").getString("Perms", null));
    }
}
