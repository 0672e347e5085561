/*
 * Checks the navigation of the main and account screens under Robolectric. The tests click a view
 * and read the class of the activity it started, and logout is checked for clearing both stores
 * and finishing. No server is needed, because these screens send no requests.
 */
package com.calnovel.cliniquevip.Activity.Main;

import static com.calnovel.cliniquevip.TestSupport.MEMBER;
import static com.calnovel.cliniquevip.TestSupport.MEMBER_PASSWORD;
import static com.calnovel.cliniquevip.TestSupport.prefs;
import static com.calnovel.cliniquevip.TestSupport.saveMember;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.calnovel.cliniquevip.Activity.Login.LoginActivity;
import com.calnovel.cliniquevip.Activity.Main.MyAccount.AboutProgramActivity;
import com.calnovel.cliniquevip.Activity.Main.MyAccount.AboutProgramActivity_menu;
import com.calnovel.cliniquevip.Activity.Main.MyAccount.MyAccountActivity;
import com.calnovel.cliniquevip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    /**
     * It reads the next started activity from the shadow, so each call uses up one recorded start.
     * That lets the two calls in a row check their own targets.
     */
    private static String opened(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mainScreenOpensMyAccountAndTheAboutMenu() {
        // The server is not running, and none of these clicks sends a request.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(MyAccountActivity.class.getName(), opened(main, R.id.id_my_account));
        assertEquals(AboutProgramActivity_menu.class.getName(), opened(main, R.id.id_about_program_menu));
    }

    @Test
    public void myAccountAboutRowOpensTheProgramPage() {
        // This checks the only listener set in MyAccountActivity.onCreate.
        MyAccountActivity myAccount = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        assertEquals(AboutProgramActivity.class.getName(), opened(myAccount, R.id.id_about_the_program));
    }

    @Test
    public void logOutForgetsTheMemberAndOpensLogin() {
        // The stores are filled first, so the later nulls show that logout removed them.
        saveMember(MEMBER, MEMBER_PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // nav_logout is inside activity_main, so the @OnClick handler runs logout().
        assertEquals(LoginActivity.class.getName(), opened(main, R.id.nav_logout));
        assertNull(prefs("Usuario").getString("Usuario", null));
        assertNull(prefs("Password").getString("Password", null));
        assertTrue(main.isFinishing());
    }
}
