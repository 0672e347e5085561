/*
 * Sign-in form. A tap first checks that both fields are filled, then sends one GET built from
 * string resources and the encoded inputs. Only a JSON reply holding "userdata" counts as success.
 * On success the user and password are written to the "Usuario" and "Password" stores before the
 * splash is started. Every other outcome shows a toast and writes nothing.
 */
package com.calnovel.cliniquevip.Activity.Login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.calnovel.cliniquevip.Activity.Base.BaseActivity;
import com.calnovel.cliniquevip.Activity.Splashscreen.SplashscreenActivity;
import com.calnovel.cliniquevip.R;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks the member's user and password with the club server and saves them where the splash reads
 * them. The splash then loads and stores the profile and opens the main screen.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Set in onCreate and read in signIn. signIn can only run from the button, so both are set by
     * then.
     */
    private EditText user;
    private EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        setContentView(R.layout.activity_login);
        user = findViewById(R.id.id_login_user);
        password = findViewById(R.id.id_login_password);
        findViewById(R.id.id_login_button).setOnClickListener(v -> signIn());
    }

    private void signIn() {
        String usuario = user.getText().toString();
        String pass = password.getText().toString();
        // This check runs before any request. LoginActivityTest confirms that an empty password
        // reaches no server.
        if (usuario.isEmpty() || pass.isEmpty()) {
            Toast.makeText(this, R.string.login_empty_fields, Toast.LENGTH_SHORT).show();
            return;
        }

        String respuesta;
        try {
            // The user is appended straight after the resource URL, so that string must end with
            // the user parameter's name. Uri.encode keeps the inputs inside their parameters: "ana
            // lopez" becomes "ana%20lopez", and an "&" in a password becomes "%26".
            respuesta = connectToServerAndRetrieveResponse(getResources().getString(R.string.authentication_request_url)
                    + Uri.encode(usuario) + "&pass=" + Uri.encode(pass) + "&action=oauth&appcode=" + getResources().getString(R.string.appcode));
        } catch (IOException e) {
            Toast.makeText(this, R.string.login_no_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        // A refusal carries no member's profile.
        boolean signedIn;
        try {
            // For example, {"error":"bad"} gives false, and a reply that is not JSON throws and
            // also gives false.
            signedIn = new JSONObject(respuesta).has("userdata");
        } catch (JSONException e) {
            signedIn = false;
        }
        if (!signedIn) {
            Toast.makeText(this, R.string.login_wrong_credentials, Toast.LENGTH_SHORT).show();
            return;
        }

        // apply() updates the in-memory values at once, so the splash started just below already
        // reads the new member.
        SharedPreferences.Editor editor = getSharedPreferences("Usuario", Context.MODE_PRIVATE).edit();
        editor.putString("Usuario", usuario);
        editor.apply();
        SharedPreferences.Editor passEditor = getSharedPreferences("Password", Context.MODE_PRIVATE).edit();
        passEditor.putString("Password", pass);
        passEditor.apply();

        // finish() keeps Back on the next screen from returning to the filled form.
        startActivity(new Intent(this, SplashscreenActivity.class));
        finish();
    }
}
