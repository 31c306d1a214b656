package com.ralbera.api;

import android.os.Handler;
import android.os.Looper;

import com.ralbera.utils.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit for the app's API under schoolUrl + "api/app_api/". Callbacks are posted
 * to the main thread, as Retrofit does on a phone.
 */
public class ApiClient {

    public static Retrofit getClient() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(Constants.schoolUrl + "api/app_api/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }
}
