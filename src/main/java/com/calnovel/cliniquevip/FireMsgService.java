/*
 * Turns incoming push messages into a system notification while the user's push preference is on.
 * The data map must carry JSON strings under notification, with title and body, and under data,
 * with campaign, customer, brand, extra and param1. Messages for a brand other than
 * BuildConfig.BRAND are dropped. A matching message first triggers a blocking GET to an analytics
 * endpoint with its campaign fields, then a notification that opens LoginActivity, with its
 * channel created on API 26 and later.
 */
package com.calnovel.cliniquevip;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.calnovel.cliniquevip.Activity.Login.LoginActivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public class FireMsgService extends FirebaseMessagingService {

    private static final String CHANNEL_ID = "com.calnovel.macvip_NOTIFICATION_CHANNEL";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        SharedPreferences pushsharedPref = getSharedPreferences("push", Context.MODE_PRIVATE);
        // A missing preference counts as empty, so messages are handled only when the stored value
        // is exactly on.
        String push = pushsharedPref.getString("push", null) != null ? pushsharedPref.getString("push", null) : "";

        if (push.equals("on")) {
            try {
                // Check if message contains a data payload.
                if (remoteMessage.getData().size() > 0) {
                    Log.d("App", "Message data payload: " + remoteMessage.getData());
                }
                // A missing or malformed notification or data entry, or any missing key read
                // below, throws and ends handling in the outer catch, so no notification is shown.
                JSONObject jsonNotification = new JSONObject(remoteMessage.getData().get("notification"));
                String title = jsonNotification.getString("title");
                String message = jsonNotification.getString("body");
                JSONObject jsonData = new JSONObject(remoteMessage.getData().get("data"));
                String campaign = jsonData.getString("campaign");
                String customer = jsonData.getString("customer");
                String brand = jsonData.getString("brand");
                String extra = jsonData.getString("extra");
                // Required field; a missing value aborts handling of the message.
                jsonData.getString("param1");

                // Only this app's brand, BuildConfig.BRAND, goes on to the analytics
                // request and the notification.
                if (!BuildConfig.BRAND.equals(brand)) {
                    return;
                }
                URL url = null;
                String analyticsResponse = null;
                // Lifts StrictMode's thread checks so the blocking request below is not flagged on
                // the current thread.
                StrictMode.ThreadPolicy p = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(p);
                try {
                    // Each value is URL-encoded as UTF-8; for example a campaign of spring sale is
                    // sent as spring+sale.
                    url = new URL("http://api.analytics.example/request/analytics/app.php" + "?action=get_app_alytics&" + "brand=" + URLEncoder.encode(brand, "UTF-8") + "&customer=" + URLEncoder.encode(customer, "UTF-8") + "&campaign=" + URLEncoder.encode(campaign, "UTF-8")+"&extra="+URLEncoder.encode(extra, "UTF-8"));
                } catch (MalformedURLException e) {
                    Log.d("App", e.getLocalizedMessage());
                }

                try {
                    // Any failure in this block, including a URL that could not be built, is only
                    // logged, and the notification below is still posted.
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                    StringBuilder sb = new StringBuilder();
                    String line = "";
                    try {
                        while ((line = reader.readLine()) != null) {
                            sb.append(line).append('\n');
                        }
                    } catch (IOException e) {
                        Log.d("App", e.getLocalizedMessage());
                    }
                    analyticsResponse = sb.toString();
                    // Drops the newline the loop adds after the last line; empty output is logged
                    // unchanged, since substring(0, -1) would throw.
                    Log.e("consulta", analyticsResponse.isEmpty() ? analyticsResponse : analyticsResponse.substring(0, analyticsResponse.length() - 1));
                    urlConnection.disconnect();
                } catch (Exception e) {
                    Log.d("App", e.getLocalizedMessage());
                }

                Log.d("Msg", "Message received [" + remoteMessage + "]");
                // Create an explicit intent for an Activity in your app
                Intent mainintent = new Intent(this, LoginActivity.class);
                mainintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The request code and the notification id are both fixed at 1410, so a new
                // notification replaces one still on screen.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 1410, mainintent,
                        PendingIntent.FLAG_ONE_SHOT);

                createNotificationChannel();
                // An empty title falls back to a generic one; an empty body is left as it is.
                if (title.equals("")) {
                    title = "Push Notification";
                }
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.drawable.notification_icon)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);

                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
                notificationManager.notify(1410, builder.build()); // Send the notification.

            } catch (Exception e) {
                Log.d("App", e.getLocalizedMessage());
            }
        }
    }

    /**
     * Runs before every notify; registering a channel id that already exists does not reset the
     * importance it was created with.
     */
    private void createNotificationChannel() {
       // Create the NotificationChannel, but only on API 26+ because
       // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "com.calnovel.macvip";
            String description = "Notification channel";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
    @Override
    public void onNewToken(String newTokenString) {
        Log.d("App", "Refreshed token");
    }
}
