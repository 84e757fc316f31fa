package com.gardatec.store.activity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.gardatec.store.utils.AppPref;
import com.gardatec.store.utils.LocalizationUtil;

/**
 * Every screen extends this, so each one attaches with the language the store chose.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Nothing is applied or saved before a language is chosen, so SplashActivity can still
        // tell a first start.
        boolean isLanguageChosen = new AppPref(newBase).getLanguageCodeWithDefaultValue(null) != null;
        super.attachBaseContext(isLanguageChosen ? LocalizationUtil.onAttach(newBase) : newBase);
    }
}
