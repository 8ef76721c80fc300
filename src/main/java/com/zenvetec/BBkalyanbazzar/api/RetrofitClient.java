/*
 * Builds a fresh Retrofit client on every call, set up to turn JSON answers into the model
 * classes.
 */
package com.zenvetec.BBkalyanbazzar.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds the Retrofit client for the app's server. */
public class RetrofitClient {

    /** The server's address, unless the system property "api.url" names another. */
    public static final String BASE_URL = "http://localhost:8089/";

    /**
     * The "api.url" property is read on each call, so setting it between calls sends the later
     * requests to another server.
     */
    public static Retrofit getRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                // answers are handled on the main thread, where the screens update their views
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
