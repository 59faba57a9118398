package com.telrania.babytotsie;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.parse.Parse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the shared Retrofit client for the app's HTTP calls and sets up Parse when the process
 * starts.
 */
public final class MyApplication extends Application {
    public static Retrofit retrofit;

    /**
     * Returns the retrofit object.
     *
     * @return retrofit
     */
    public static final Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Sets the retrofit object.
     *
     * @param retrofit retrofit
     */
    public static final void setRetrofit(Retrofit retrofit) {
        MyApplication.retrofit = retrofit;
    }

    /**
     * Returns the shared retrofit object, creating it on first use.
     *
     * @return retrofit
     */
    public static final Retrofit getOrCreateRetrofit() {
        // The client is built on the first call only; later calls reuse it unless setRetrofit
        // replaces it.
        if (getRetrofit() == null) {
            setRetrofit((new Retrofit.Builder())
                    .baseUrl("https://parse-host.example:1337/" + "parse/").addConverterFactory(GsonConverterFactory.create())
                    .build());
        }

        Retrofit instance = getRetrofit();
        // Reached only if the field is cleared between the check and this read; the call throws,
        // and the bare throw ends the branch.
        if (instance == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        return instance;
    }

    /**
     * Attaches the multidex support.
     *
     * @param base context
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate loads classes from secondary dex files.
        MultiDex.install(base);
    }

    /**
     * Initializes the parse server.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity, so Parse is ready before any screen uses
        // it.
        Parse.initialize((new Parse.Configuration.Builder(this)).applicationId("YOUR_PARSE_APP_ID").server(getString(R.string.parse_server_url)).build());
    }
}
