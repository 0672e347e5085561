/*
 * Tests the push-message service under Robolectric: each test wraps "notification" and "data" JSON
 * strings in a RemoteMessage, runs onMessageReceived, then checks the notification posted under id
 * 1410 and the request log of a local ClubServer. Each test starts a fresh server and sets the
 * "push" preference to "on" first, and stops the server afterwards.
 */
package com.calnovel.cliniquevip;

import static com.calnovel.cliniquevip.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import clubserver.ClubServer;
import com.calnovel.cliniquevip.Activity.Login.LoginActivity;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FireMsgServiceTest {
    /**
     * Brand "12" and the "param1" key are what the service needs to show a message; the campaign's
     * spaces and ampersand come back form-encoded in the analytics query, for example "Summer sale
     * & more" becomes "Summer+sale+%26+more".
     */
    private static final String DATA = "{\"campaign\":\"Summer sale & more\",\"customer\":\"c 7\",\"brand\":\"12\",\"extra\":\"x\",\"param1\":\"p\"}";
    private ClubServer server;

    @Before
    public void start() throws Exception {
        server = new ClubServer();
        // With "push" set to "on" the service shows messages; the last negative case sets another
        // value to check that nothing is shown.
        prefs("push").edit().putString("push", "on").apply();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Hands the service a message as the push host would, and returns the notification shown, if any. */
    private static Notification receive(String notification, String data) {
        Bundle bundle = new Bundle();
        bundle.putString("notification", notification);
        bundle.putString("data", data);
        Robolectric.setupService(FireMsgService.class).onMessageReceived(new RemoteMessage(bundle));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns null when nothing was posted under id 1410, which the negative tests rely on.
        return shadowOf(manager).getNotification(1410);
    }

    @Test
    public void brandMessageIsReportedAndShown() {
        Notification shown = receive("{\"title\":\"Hello\",\"body\":\"Your points\"}", DATA);
        // One analytics request is logged, carrying brand, customer, campaign and extra in that
        // order, while param1 is left out.
        assertEquals(Collections.singletonList(ClubServer.ANALYTICS_PATH
                + "?action=get_app_alytics&brand=12&customer=c+7&campaign=Summer+sale+%26+more&extra=x"), server.requests);
        assertEquals("Hello", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your points", shown.extras.getString(Notification.EXTRA_TEXT));
        assertTrue((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void emptyTitleShowsTheDefaultTitle() {
        Notification shown = receive("{\"title\":\"\",\"body\":\"b\"}", DATA);
        assertEquals("Push Notification", shown.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void otherBrandMissingKeyOrPushOffShowNothing() {
        // The brand is "7" rather than "12", so nothing is shown.
        assertNull(receive("{\"title\":\"t\",\"body\":\"b\"}", DATA.replace("\"12\"", "\"7\"")));
        // Here the "param1" key is renamed, and in the next message the title is missing.
        assertNull(receive("{\"title\":\"t\",\"body\":\"b\"}", DATA.replace("\"param1\"", "\"other\"")));
        assertNull(receive("{\"body\":\"b\"}", DATA));
        prefs("push").edit().putString("push", "nop").apply();
        assertNull(receive("{\"title\":\"t\",\"body\":\"b\"}", DATA));
        // None of the rejected messages, nor the one received with push turned off, caused an
        // analytics request.
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void shownEvenWhenAnalyticsDoesNotAnswer() {
        // Stopping the server first makes the analytics request fail, and the notification must
        // still appear.
        server.stop();
        assertEquals("Hello", receive("{\"title\":\"Hello\",\"body\":\"b\"}", DATA).extras.getString(Notification.EXTRA_TITLE));
    }
}
