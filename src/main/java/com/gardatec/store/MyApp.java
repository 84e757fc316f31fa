package com.gardatec.store;

import android.app.Application;

import com.gardatec.store.utils.AppPref;

/**
 * Creates the one AppPref that every screen, fragment and service reads as MyApp.appPref.
 */
public class MyApp extends Application {

    public static AppPref appPref;

    @Override
    public void onCreate() {
        super.onCreate();
        appPref = new AppPref(this);
    }
}
