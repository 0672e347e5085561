/*
 * Walks OnboardingActivity under Robolectric through its three pages. It checks the default
 * settings stored at creation and which of skip or the indicator shows on each page. It also
 * checks that the button saves the onboarding version and opens login.
 */
package com.calnovel.cliniquevip.Activity.Onboarding;

import static com.calnovel.cliniquevip.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.calnovel.cliniquevip.Activity.Login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {

    @Test
    public void threePagesThenTheButtonEndsOnboarding() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // Merely opening the screen stores "nop" under "push" and "on" under "ubicacion".
        assertEquals("nop", prefs("push").getString("push", null));
        assertEquals("on", prefs("ubicacion").getString("ubicacion", null));
        assertEquals(3, activity.pager.getAdapter().getCount());
        // On pages 0 and 1 skip is hidden and the indicator is shown.
        assertEquals(View.GONE, activity.skip.getVisibility());

        activity.pager.setCurrentItem(1);
        assertEquals(View.GONE, activity.skip.getVisibility());
        assertEquals(View.VISIBLE, activity.indicator.getVisibility());

        // Only the last page (index 2) swaps them: skip becomes visible and the indicator is
        // hidden.
        activity.pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, activity.skip.getVisibility());
        assertEquals(View.GONE, activity.indicator.getVisibility());

        activity.skip.performClick();
        // 58 is the version_code that SplashscreenActivityTest stores to mean onboarding is done.
        assertEquals(58, prefs("my_preferences").getInt("version_code", 0));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
