package com.gardatec.store.activity;

import android.content.Intent;
import android.os.Bundle;

import com.gardatec.store.MyApp;

/**
 * The launcher, and where a logout returns: a logged-in store goes home, a first start picks its
 * language and currency, anyone else logs in.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> next;
        if (MyApp.appPref.isStoreLogin()) {
            next = MainActivity.class;
        } else if (MyApp.appPref.getLanguageCodeWithDefaultValue(null) == null) {
            next = SelectLanguageAndCurrency.class;
        } else {
            next = LoginActivity.class;
        }
        startActivity(new Intent(this, next));
        finish();
    }
}
