/*
 * Chooses the first screen after a one-second pause. It goes to onboarding when the stored version
 * code is older than the build, and to login when no user name is stored. Otherwise it
 * re-authenticates with the saved credentials, caches the returned profile and opens the main
 * screen. onCreate logs the push token, shows the splash layout and starts a background thread
 * that does the wait, the request and the routing. The profile is cached as Gson-serialized lists
 * under the "Memberships", "Address", "Userdata" and "Perms" preferences, each in a file of the
 * same name.
 */
package com.calnovel.cliniquevip.Activity.Splashscreen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.calnovel.cliniquevip.Activity.Base.BaseActivity;
import com.calnovel.cliniquevip.Activity.Login.LoginActivity;
import com.calnovel.cliniquevip.Activity.Main.MainActivity;
import com.calnovel.cliniquevip.Activity.Onboarding.OnboardingActivity;
import com.calnovel.cliniquevip.BuildConfig;
import com.calnovel.cliniquevip.DataModel.Authentification.Address;
import com.calnovel.cliniquevip.DataModel.Authentification.Membership;
import com.calnovel.cliniquevip.DataModel.Authentification.Perms;
import com.calnovel.cliniquevip.DataModel.Authentification.Userdata;
import com.calnovel.cliniquevip.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashscreenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        displayFCMToken();
        loadUIViews();
        // The routing work runs on a separate thread, so the login request in proceedWithLogin is
        // not made on the UI thread.
        splashScreenThreadManager().start();
    }

    private Thread splashScreenThreadManager(){
        return new Thread() {
            public void run() {
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Placing the routing in finally means it runs, and the splash finishes, even
                    // if the sleep is interrupted.
                    SharedPreferences dfPreferences = getSharedPreferences("my_preferences", Context.MODE_PRIVATE);
                    SharedPreferences sharedPreferences = getSharedPreferences("Usuario", Context.MODE_PRIVATE);

                    Intent nextActivity;

                    // The default of 0 means a fresh install with no saved code goes to onboarding
                    // for any positive VERSION_CODE.
                    int savedVersionCode = dfPreferences.getInt("version_code", 0);

                    if(savedVersionCode < BuildConfig.VERSION_CODE){
                        nextActivity = new Intent(SplashscreenActivity.this, OnboardingActivity.class);
                    }else if(sharedPreferences.getString("Usuario", null) == null){
                        nextActivity = new Intent(SplashscreenActivity.this, LoginActivity.class);
                    }else{
                        // An IOException from the login request is only printed, and the flow
                        // still continues to MainActivity with whatever was cached before.
                        try {
                            proceedWithLogin();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        nextActivity = new Intent(SplashscreenActivity.this, MainActivity.class);
                    }

                    startActivity(nextActivity);
                    finish();
                }
            }
        };
    }
    //--------------------------------------------------------------------------------------------//

    ////Run methods\\\\
    private void loadUIViews(){
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        setContentView(R.layout.activity_splashscreen);
    }

    private void displayFCMToken(){
        String token = FirebaseInstanceId.getInstance().getToken();
        // The device is subscribed to the "all" topic on every launch; the token is only logged.
        FirebaseMessaging.getInstance().subscribeToTopic("all");
        Log.d("Token", "Fcm token: " + token);
    }

    private void proceedWithLogin() throws IOException {
        // The request runs on the splash thread, and the raw response text is parsed below.
        String respuesta = connectToServerAndRetrieveResponse(accessToModifyUserPreferencesRetrieveURL());
        ArrayList<Membership> membresias = new ArrayList <>();
        ArrayList<Address> address = new ArrayList <>();

        try {
            // Responses of 25 characters or fewer are ignored, so nothing is cached. Longer ones
            // must contain "userdata", "address", "memberships" and "perms", or a JSONException
            // stops parsing partway. Because memberships and address are written first, a missing
            // "perms" key leaves those updated and the stored Perms unchanged.
            if(respuesta.length() > 25){
                JSONObject jsonRootObject = new JSONObject(respuesta);
                JSONObject jsonObject = jsonRootObject.getJSONObject("userdata");
                manageStorageMemberships(membresias, address, jsonRootObject.getJSONObject("address"), jsonRootObject.getJSONArray("memberships"));
                manageStorageUserData(jsonObject);
                manageStoragePerms(jsonRootObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The two lists are filled in place; the caller passes empty ones, and each ends up serialized
     * to its own preference file.
     */
    private void manageStorageMemberships(ArrayList<Membership> membresias, ArrayList<Address> address, JSONObject jsonAddress, JSONArray jsonMembresias) throws JSONException {

        // Every element needs all five keys, because getInt and getString throw otherwise. Storage
        // happens only after the loop, so one bad element means no memberships are written.
        for (int i = 0; i < jsonMembresias.length(); i++) {

            JSONObject jsonMembership = jsonMembresias.getJSONObject(i);

            Integer brandID         = jsonMembership.getInt("brandID");
            String membership_name  = jsonMembership.getString("membership_name");
            String modify_date      = jsonMembership.getString("modify_date");
            String last_level       = jsonMembership.getString("last_level");
            String level            = jsonMembership.getString("level");

            membresias.add(new Membership(
                    brandID,
                    membership_name,
                    modify_date,
                    last_level,
                    level
            ));
        }

        // The stored value is replaced as a whole; an empty "memberships" array stores an empty
        // JSON list.
        SharedPreferences sh_gson_ml = getSharedPreferences("Memberships",Context.MODE_PRIVATE);
        SharedPreferences.Editor bg_editor = sh_gson_ml.edit();
        Gson gson_ml = new Gson();
        String json_ml = gson_ml.toJson(membresias);
        bg_editor.putString("Memberships",json_ml);
        bg_editor.apply();

        String address_       = jsonAddress.getString("address");
        String country_       = jsonAddress.getString("country");
        String state_         = jsonAddress.getString("state");
        String city_          = jsonAddress.getString("city");
        // The zip code is read as an int, so a value that cannot be read as a number throws and
        // skips the address write.
        Integer zipcode_      = jsonAddress.getInt("zipcode");

        // The single address is wrapped in a list, so the cached value is a JSON array like the
        // other caches.
        address.add(new Address(address_, country_, state_, city_,zipcode_));

        SharedPreferences sh_gson_ma = getSharedPreferences("Address",Context.MODE_PRIVATE);
        SharedPreferences.Editor bg_editor_ma = sh_gson_ma.edit();
        Gson gson_ma = new Gson();
        String json_ma = gson_ma.toJson(address);
        bg_editor_ma.putString("Address",json_ma);
        bg_editor_ma.apply();
    }

    private void manageStorageUserData(JSONObject jsonObject) throws JSONException {
        ArrayList<Userdata> userdata = new ArrayList <>();

        String token_          =   jsonObject.getString("token");
        String email_          =   jsonObject.getString("email");
        String name_           =   jsonObject.getString("name");
        String surname_        =   jsonObject.getString("surname");
        String birthday_       =   jsonObject.getString("birthday");
        String phone_          =   jsonObject.getString("phone");
        String date_added_     =   jsonObject.getString("date_added");
        String status_         =   jsonObject.getString("status");
        String default_language_     = jsonObject.getString("default_language");

        // "avatar" is the only optional field and falls back to an empty string; every other
        // userdata key is required.
        String avatar_ = "";
        if (jsonObject.has("avatar")) {
            avatar_ = jsonObject.getString("avatar");
        }
        userdata.add(new Userdata(token_, email_, name_, surname_,birthday_, phone_, date_added_, status_,default_language_,avatar_));

        SharedPreferences sh_gson_ud = getSharedPreferences("Userdata",Context.MODE_PRIVATE);
        SharedPreferences.Editor bg_editor_ud = sh_gson_ud.edit();
        Gson gson_ud = new Gson();
        String json_ud = gson_ud.toJson(userdata);
        bg_editor_ud.putString("Userdata",json_ud);
        bg_editor_ud.apply();
    }

    void manageStoragePerms(JSONObject jsonRootObject) throws JSONException {
        ArrayList<Perms> perms = new ArrayList <>();
        // The "perms" object and all five of its keys are required; a missing one throws before
        // anything is written to "Perms".
        JSONObject jsonPerms = jsonRootObject.getJSONObject("perms");

        JSONArray  menu_items = jsonPerms.getJSONArray("menu_items");
        String shopping_mode = jsonPerms.getString("shopping_mode");
        Integer notifications = jsonPerms.getInt("notifications");
        Integer location      = jsonPerms.getInt("location");
        Integer max_transactions = jsonPerms.getInt("max-transactions");
        perms.add(new Perms( menu_items,shopping_mode,notifications, location ,max_transactions));

        SharedPreferences sh_gson_p = getSharedPreferences("Perms",Context.MODE_PRIVATE);
        SharedPreferences.Editor bg_editor_uc = sh_gson_p.edit();
        Gson gson_p = new Gson();
        String  json_p = gson_p.toJson(perms);
        bg_editor_uc.putString("Perms",json_p);
        bg_editor_uc.apply();
    }
    //--------------------------------------------------------------------------------------------//

    ////UserManager methods for Login\\\\
    private String accessToModifyUserPreferencesRetrieveURL() {
        //Se obtiene el nombre de usuario\\
        SharedPreferences usuarioPreferences = getSharedPreferences("Usuario", Context.MODE_PRIVATE);
        String Usuario_ID = usuarioPreferences.getString("Usuario", null);

        //Se obtiene el password guardado\\
        SharedPreferences passwordPreferences = getSharedPreferences("Password", Context.MODE_PRIVATE);
        String Pass = passwordPreferences.getString("Password", null);

        String user_retrieve_url = getResources().getString(R.string.authentication_request_url);
        String appCode  = getResources().getString(R.string.appcode);

        SharedPreferences.Editor usuarioEditor = usuarioPreferences.edit();
        usuarioEditor.putString("Usuario", Usuario_ID);
        usuarioEditor.apply();

        SharedPreferences.Editor passwordEditor = passwordPreferences.edit();
        passwordEditor.putString("Password", Pass);
        passwordEditor.apply();

        // The encoded user name is appended directly after the resource URL, and both credentials
        // pass through Uri.encode so characters like spaces or & stay inside their parameter. For
        // example, "a b" becomes "a%20b".
        return user_retrieve_url + Uri.encode(Usuario_ID) + "&pass=" + Uri.encode(Pass) + "&action=oauth&appcode=" + appCode;
    }
    //--------------------------------------------------------------------------------------------//

    @Override
    protected void onPause() {
        super.onPause();
        // The splash finishes whenever it leaves the foreground, for example when the user presses
        // home. The routing thread is not stopped and still starts the next activity when it
        // wakes.
        finish();
    }
}
