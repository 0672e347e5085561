/*
 * Shows a remote info page in a WebView, with a URL built from the stored user token,
 * BuildConfig.BRAND and the system language. onCreate reads the first Userdata entry from shared
 * preferences, styles the action bar with a custom centered title and loads the page. Every link
 * the page follows is routed through processUrl, which swaps FAQ links for the contact page's FAQ
 * tab. A connectivity receiver, registered from onResume to onPause, shows a dialog when the
 * network is lost. Back and the home arrow both lead to MyAccountActivity and finish this screen.
 */
package com.calnovel.cliniquevip.Activity.Main.MyAccount;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calnovel.cliniquevip.Activity.Base.BaseActivity;
import com.calnovel.cliniquevip.BuildConfig;
import com.calnovel.cliniquevip.DataModel.Authentification.Userdata;
import com.calnovel.cliniquevip.Net.NetworkUtil;
import com.calnovel.cliniquevip.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class AboutProgramActivity extends BaseActivity {
    private BroadcastReceiver networkReceiver;
    private Context myContext;
    /**
     * The delayed FAQ redirect in processUrl loads into this field, not into the view passed in.
     */
    private WebView myWebView;
    private String appcode;
    private String customerToken;
    /**
     * Shared by processUrl and its delayed loader, which reads the field only when it runs, so a
     * second FAQ link within 150 ms changes which URL gets loaded.
     */
    private String url_result;

    {
        // Built in an instance initializer so it already exists when onResume registers it.
        networkReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                // Kept for the delayed recheck below, which runs after this call returns.
                myContext = context;
                String status = NetworkUtil.getConnectivityStatusString(context);
                // The status strings must match NetworkUtil's texts exactly; any other value falls
                // through both branches and nothing happens.
                if (status.equals("Wifi enabled") || status.equals("Mobile data enabled")) {
                    Log.d("NET", "We have internet connection. Good to go.");
                } else if (status.equals("Not connected to Internet")) {
                    Log.d("NET", "We have lost internet connection");
                    final Dialog dialog = new Dialog(AboutProgramActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.custom_dialog_networkdetect);
                    // The dialog is built either way but shown only while the activity is not
                    // finishing.
                    if(!isFinishing())
                        dialog.show();

                    TextView text = dialog.findViewById(R.id.dialog_button_ok);
                    text.setOnClickListener(v -> {
                        dialog.dismiss();
                    });
                    try {
                        // Checks the status again after 500 ms; a restored connection is only
                        // logged, and a still missing one does nothing.
                        new Handler().postDelayed(() -> {
                            String status1 = NetworkUtil.getConnectivityStatusString(myContext);
                            if (status1.equals("Wifi enabled") || status1.equals("Mobile data enabled")) {
                                Log.d("NET", "We have internet connection. Good to go.");
                            } else if (status1.equals("Not connected to Internet")) {

                            }
                        }, 500);
                    }catch (Exception e){
                        Log.d("App", e.getLocalizedMessage());
                    }

                }
            }
        };
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Puts a centered custom view in the action bar whose text is this activity's label, read from
     * its manifest entry through PackageManager.
     */
    private void configurarTitulos()
    {
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        ActivityInfo info = null;

        try {
            info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String title = info.loadLabel(getPackageManager()).toString();
        ((TextView)mCustomView.findViewById(R.id.title)).setText(title);

        // Custom view, home and up are enabled together, so the tinted up arrow set in onCreate
        // stays beside the custom title.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM
                | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP);
        getSupportActionBar().setCustomView(mCustomView, layoutParams);
    }

    /**
     * Handles every link the WebView client intercepts. A URL containing layout=faqs becomes the
     * contact page's FAQ tab with the same token, brand and system language, and loads into
     * myWebView after 150 ms on the main looper. Any other URL loads unchanged into the given
     * view. Example: a link with layout=faqs on an English system turns into the base URL with
     * mod=contact&layout=contact&tab=faq&language=en. Exceptions are only logged.
     */
    private void processUrl(String result, WebView view) throws IOException {
        try {
            url_result = result;
            Log.d("App", "Inside shouldOverrideUrlLoading with URL: " + url_result);
            if (url_result.contains("layout=faqs")) {
                // The language comes from Resources.getSystem(), so it follows the device locale,
                // not any locale set for the app.
                url_result = "https://appshop.loyalty.example/"+"?token="+customerToken+"&brand="+BuildConfig.BRAND+"&mod=contact&layout=contact&tab=faq&language="+Resources.getSystem().getConfiguration().locale.getLanguage();
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    Log.d("App", "Cargando url nueva");
                    myWebView.loadUrl(url_result);
                }, 150);
            } else {
            view.loadUrl(url_result);
            }
        } catch (Exception e) {
            Log.d("App", e.getLocalizedMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        setContentView(R.layout.activity_about_program);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setElevation(0);
        Drawable upArrow = ContextCompat.getDrawable(this,R.drawable.chevron_left);
        upArrow.setColorFilter(ContextCompat.getColor(this,R.color.verde_texto_hello), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        SpannableString s = new SpannableString(getSupportActionBar().getTitle());
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.verde_texto_hello)), 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(s);
        configurarTitulos();
        // The Userdata preference holds a JSON array of Userdata entries, parsed through a Gson
        // TypeToken.
        SharedPreferences userdataSharedPref = getSharedPreferences("Userdata", Context.MODE_PRIVATE);
        ArrayList<Userdata> userdataList = new ArrayList<Userdata>();
        String json = userdataSharedPref.getString("Userdata", null);
        if (json != null) {
            Type type = new TypeToken<ArrayList<Userdata>>() {
            }.getType();
            ArrayList<Userdata> arrayList = new Gson().fromJson(json, type);
            userdataList.clear();
            userdataList.addAll(arrayList);
        }
        // Only the first entry's token is used; with no stored data or a null first entry, the
        // token stays empty and the URL carries token= with no value.
        customerToken = "";
        if (userdataList.size() > 0 && userdataList.get(0) != null) {
            customerToken = userdataList.get(0).getToken();
        }
        appcode = getResources().getString(R.string.appcode);
        // Lifts all StrictMode thread checks for the main thread, so disk or network calls made on
        // it are not flagged.
        StrictMode.ThreadPolicy p = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(p);
        try {
            String url = "https://appshop.loyalty.example/"+"?token="+customerToken+"&brand="+BuildConfig.BRAND+"&mod=info&layout=info&language="+Resources.getSystem().getConfiguration().locale.getLanguage();
            Log.d("App", "Loading info page");
            myWebView = findViewById(R.id.id_web_view);
            myWebView.getSettings().setJavaScriptEnabled(true);
            myWebView.getSettings().setSaveFormData(false);
            myWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // The client must be set before loadUrl so link clicks on the first page already go
            // through processUrl.
            myWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String result) {
                    try {
                        processUrl(result, view);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Returning true tells the WebView not to load the link itself; processUrl
                    // does the loading, so pages always open inside this WebView.
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });
            myWebView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onResume() {
        super.onResume();
        // Listens for the system connectivity broadcast only while the activity is in the
        // foreground.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
    }


    protected void onPause() {
        super.onPause();
        if (networkReceiver != null) {
            // Pairs with the registration in onResume; each pause removes what the last resume
            // added.
            unregisterReceiver(networkReceiver);
        }
    }

    @Override
    public void onBackPressed() {
        // Starts MyAccountActivity anew, rather than returning down the back stack, then finishes
        // this screen with the same fade.
        Intent intent = new Intent(this, MyAccountActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            Intent intent = new Intent(this, MyAccountActivity.class);
            // Unlike Back, the home arrow clears the whole task, so MyAccountActivity becomes its
            // only activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
