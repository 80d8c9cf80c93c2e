/*
 * onCreate registers the default Realm configuration before any activity or service of the app is
 * created. Realm.getDefaultInstance elsewhere, as in the keyboard, therefore opens the same
 * database.
 */
package com.android.realm;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Sets up the default Realm and tells whether the device is online.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate; getInstance returns null before the application object exists.
     */
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder(this).build());
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A connection that is still being set up counts as online.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
