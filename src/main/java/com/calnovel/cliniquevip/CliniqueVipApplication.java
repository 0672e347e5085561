package com.calnovel.cliniquevip;

import android.app.Application;

import com.google.firebase.FirebaseApp;

/**
 * Initialises the default FirebaseApp from the google-services values, which the splash needs for
 * its FCM token and topic. FirebaseInitProvider would do it, but only where providers are created.
 */
public class CliniqueVipApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
    }
}
