package com.DrataLio.web_service;

import android.os.Handler;
import android.os.Looper;

import com.DrataLio.controller.AppController;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit on the domain in use at the time of the call, which changes after domain setup
 * and logout. All calls share one HTTP client; answers come back on the main thread.
 */
public class RetrofitBuilder {
    private static final OkHttpClient client = new OkHttpClient();

    public static Retrofit getRetrofitInstance() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(AppController.domainMain)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }
}
