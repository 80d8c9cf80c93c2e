/*
 * Wraps the app's preferences file Global.PREF_NAME, the same file the keyboard reads its theme
 * from, around a single boolean.
 */
package com.android.realm;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.extra.Global;

/**
 * Remembers whether the shortcuts have been stored in Realm once.
 */
public class Prefs {

    private static final String PRE_LOAD = "pre_load";
    private final SharedPreferences sharedPreferences;

    private Prefs(Context context) {
        sharedPreferences = context.getSharedPreferences(Global.PREF_NAME, Context.MODE_PRIVATE);
    }

    public static Prefs with(Context context) {
        return new Prefs(context);
    }

    public void setPreLoad(boolean totalTime) {
        // apply writes to disk in the background, but getPreLoad sees the new value at once.
        sharedPreferences.edit().putBoolean(PRE_LOAD, totalTime).apply();
    }

    public boolean getPreLoad() {
        // False until setPreLoad(true) has been called.
        return sharedPreferences.getBoolean(PRE_LOAD, false);
    }
}
