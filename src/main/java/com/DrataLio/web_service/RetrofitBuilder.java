package com.DrataLio.web_service;

import android.os.Handler;
import android.os.Looper;

import com.DrataLio.controller.AppController;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit on the domain in use at the time of the call, which changes after domain setup
 * and logout. Answers come back on the main thread.
 */
public class RetrofitBuilder {

    public static Retrofit getRetrofitInstance() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(AppController.domainMain)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }
}
