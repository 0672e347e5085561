package com.calnovel.cliniquevip;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

/** What the tests share: the app's preferences, and the activity that a screen opened. */
public final class TestSupport {
    public static final String MEMBER = "ana.lopez@mail.example";
    public static final String MEMBER_PASSWORD = "rosa 2024&";

    private TestSupport() {}

    public static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Onboarding done and a member saved, as after a sign-in. */
    public static void saveMember(String user, String password) {
        prefs("my_preferences").edit().putInt("version_code", 58).apply();
        prefs("Usuario").edit().putString("Usuario", user).apply();
        prefs("Password").edit().putString("Password", password).apply();
    }

    /** The next activity started, waiting up to five seconds for a background thread to start it. */
    public static Intent awaitStartedActivity() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no activity was started");
    }
}
