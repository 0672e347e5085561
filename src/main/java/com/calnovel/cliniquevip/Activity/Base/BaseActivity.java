/*
 * Base screen for the app. logout clears the saved member and moves to login.
 * connectToServerAndRetrieveResponse does a blocking HTTP GET on the calling thread and returns
 * the body as text. Subclasses call both from click handlers.
 */
package com.calnovel.cliniquevip.Activity.Base;

import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;

import androidx.appcompat.app.AppCompatActivity;

import com.calnovel.cliniquevip.Activity.Login.LoginActivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class BaseActivity extends AppCompatActivity {

    /** Forgets the saved member, so that the next start goes to login, and opens the login screen. */
    protected void logout() {
        // These are the same two stores and keys that LoginActivity writes. Removing both means
        // the next start has no saved member.
        getSharedPreferences("Usuario", Context.MODE_PRIVATE).edit().remove("Usuario").apply();
        getSharedPreferences("Password", Context.MODE_PRIVATE).edit().remove("Password").apply();
        // finish() closes the current screen, so Back from login does not return to a signed-in
        // screen.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
    //--------------------------------------------------------------------------------------------//

    ////UserManager methods for Login\\\\
    protected String connectToServerAndRetrieveResponse(String user_url) throws IOException {
        // The request runs on whatever thread calls this, usually the main thread, so the thread
        // policy is opened up first. Otherwise Android refuses network work on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        HttpURLConnection c;
        URL url = new URL(user_url);
        c = (HttpURLConnection) url.openConnection();
        // getInputStream throws an IOException when the host cannot be reached or the reply has an
        // error status. Callers such as LoginActivity catch it.
        InputStream in = new BufferedInputStream(c.getInputStream());
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        StringBuilder result = new StringBuilder();
        String line;
        // readLine strips "\n" or "\r\n", and each line is re-joined with '\n'. For example, a
        // body of "{}\r\n" becomes "{}\n" here and "{}" after the trim below. An empty body stays
        // "".
        while ((line = reader.readLine()) != null) {
            result.append(line).append('\n');
        }
        String srt;
        srt = result.toString();
        // Drop the trailing newline, if any
        srt = srt.isEmpty() ? srt : srt.substring(0, srt.length() - 1);
        c.disconnect();
        return srt;
    }
}
