/*
 * Covers AboutProgramActivity under Robolectric. The tests check the URL it loads from the stored
 * token and locale, the faq-link redirect after a delay, and the no-connection dialog as the
 * network changes. They also check where Back and Up go, and that a closed screen can be
 * garbage-collected. The member is written straight into the "Userdata" store, so no server runs.
 */
package com.calnovel.cliniquevip.Activity.Main.MyAccount;

import static com.calnovel.cliniquevip.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.calnovel.cliniquevip.DataModel.Authentification.Userdata;
import com.calnovel.cliniquevip.R;
import com.calnovel.cliniquevip.Utils;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AboutProgramActivityTest {
    /**
     * Every expected URL starts with this value, followed by the token and then
     * "&brand=12&mod=…&layout=…&language=…".
     */
    private static final String SITE = "https://appshop.loyalty.example/?token=";

    /**
     * The member is stored as a one-element JSON list, which is the shape the splash writes and
     * the screen reads.
     */
    private static void storeMember(String token) {
        Userdata member = new Userdata(token, "ana.lopez@mail.example", "Ana", "Lopez", "1990-04-12", "+34 600", "2021-02-01", "active", "es", "");
        prefs("Userdata").edit().putString("Userdata", new Gson().toJson(Collections.singletonList(member))).apply();
    }

    private static WebView webView(AboutProgramActivity activity) {
        return activity.findViewById(R.id.id_web_view);
    }

    /**
     * The "es" qualifier sets the locale to Spanish, which shows up as "&language=es" in the URL
     * and in Utils.getLanguageString().
     */
    @Test
    @Config(qualifiers = "es")
    public void infoPageCarriesTheStoredTokenAndTheTitle() {
        storeMember("tk-1");
        AboutProgramActivity activity = Robolectric.buildActivity(AboutProgramActivity.class).setup().get();
        // The expected URL is SITE + "tk-1" + "&brand=12&mod=info&layout=info&language=es".
        assertEquals(SITE + "tk-1&brand=12&mod=info&layout=info&language=es", shadowOf(webView(activity)).getLastLoadedUrl());
        TextView title = activity.getSupportActionBar().getCustomView().findViewById(R.id.title);
        assertEquals(activity.getString(R.string.about_program_title), title.getText().toString());
        assertEquals("&language=es", Utils.getLanguageString());
    }

    /**
     * With an empty "Userdata" store the token is blank, so SITE is followed directly by
     * "&brand=…". Without a qualifier the language is "en".
     */
    @Test
    public void infoPageWithoutMemberHasAnEmptyToken() {
        AboutProgramActivity activity = Robolectric.buildActivity(AboutProgramActivity.class).setup().get();
        assertEquals(SITE + "&brand=12&mod=info&layout=info&language=en", shadowOf(webView(activity)).getLastLoadedUrl());
        assertEquals("&language=en", Utils.getLanguageString());
    }

    /**
     * A faqs link is taken over (true) and nothing loads at once. After the main looper has run
     * 150 ms, the contact page with tab=faq is loaded.
     */
    @Test
    public void faqLinkTurnsIntoTheContactFaqLater() {
        storeMember("tk-2");
        WebView view = webView(Robolectric.buildActivity(AboutProgramActivity.class).setup().get());
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://appshop.loyalty.example/?layout=faqs"));
        // The info page is still the last URL loaded, so the redirect has not happened yet.
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("mod=info"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(SITE + "tk-2&brand=12&mod=contact&layout=contact&tab=faq&language=en", shadowOf(view).getLastLoadedUrl());

        // A link without faqs is loaded exactly as given, with no token or language added.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://appshop.loyalty.example/?layout=points");
        assertEquals("https://appshop.loyalty.example/?layout=points", shadowOf(view).getLastLoadedUrl());
    }

    /**
     * Expects no dialog while on Wi-Fi, one dialog when there is no active network, OK to close
     * it, and no new dialog once the screen is paused.
     */
    @Test
    public void lostConnectionShowsTheDialogWhileInFront() {
        ActivityController<AboutProgramActivity> controller = Robolectric.buildActivity(AboutProgramActivity.class).setup();
        AboutProgramActivity activity = controller.get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network counts as online, so no dialog may appear.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered on the main looper, so the looper must be idled before
        // anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        // Removing the active network leaves the device with no connection, which is the case that
        // shows the dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog's OK button must dismiss it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // After pause the receiver must not show anything. The count stays at the 1 dialog from
        // before.
        controller.pause();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Back and Up both open MyAccountActivity and finish this screen. Only Up sets NEW_TASK and
     * CLEAR_TASK, which empties the task first, and Back must not set CLEAR_TASK.
     */
    @Test
    public void backAndUpReturnToMyAccount() {
        AboutProgramActivity back = Robolectric.buildActivity(AboutProgramActivity.class).setup().get();
        back.onBackPressed();
        Intent backIntent = shadowOf(back).getNextStartedActivity();
        assertEquals(MyAccountActivity.class.getName(), backIntent.getComponent().getClassName());
        assertEquals(0, backIntent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertTrue(back.isFinishing());

        AboutProgramActivity up = Robolectric.buildActivity(AboutProgramActivity.class).setup().get();
        // Returning true means the screen handled the home item itself.
        assertTrue(up.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        Intent upIntent = shadowOf(up).getNextStartedActivity();
        assertEquals(MyAccountActivity.class.getName(), upIntent.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, upIntent.getFlags() & flags);
        assertTrue(up.isFinishing());
    }

    /**
     * Takes the screen through back and destroy, then expects the garbage collector to reclaim it.
     * Anything still holding the activity after destroy makes this fail.
     */
    @Test
    public void leftScreenIsReleased() throws InterruptedException {
        ActivityController<AboutProgramActivity> controller = Robolectric.buildActivity(AboutProgramActivity.class).setup();
        WeakReference<AboutProgramActivity> screen = new WeakReference<>(controller.get());
        controller.get().onBackPressed();
        // This runs the full lifecycle to destroy, so receivers and callbacks that onPause or
        // onDestroy release are released.
        controller.pause().stop().destroy();
        // The controller holds the activity strongly, so it must be dropped for the weak reference
        // to clear.
        controller = null;
        // The garbage collector is asked up to 20 times, 50 ms apart, so the test waits at most
        // about one second.
        for (int i = 0; i < 20 && screen.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertNull(screen.get());
    }
}
