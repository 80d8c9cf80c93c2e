/*
 * Builds Retrofit instances rooted at Global.URL that turn JSON bodies into objects with Gson.
 */
package com.android.apiInterface;

import com.android.extra.Global;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for the app's server at Global.URL.
 */
public class ApiClient {

    /**
     * Each call builds a new Retrofit instance; nothing is kept between calls.
     */
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(Global.URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
