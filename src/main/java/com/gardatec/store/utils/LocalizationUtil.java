package com.gardatec.store.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.Locale;

public class LocalizationUtil {

    private final static String TAG = "LocalizationUtil";

    /**
     * Saves the language before applying it. It also changes Locale.getDefault(), which affects
     * formatting that uses no explicit locale.
     */
    public static Context setLocale(Context context, String language) {
        persist(context, language);

        Locale locale = new Locale(language);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Copied, so the shared resources' configuration stays untouched on API 17 and later.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        Locale.setDefault(locale);
        // If version is less than Build.VERSION_CODES.JELLY_BEAN_MR1(17) then the code will just update the locale in the original context.
        // If version is equal or greater than Build.VERSION_CODES.JELLY_BEAN_MR1(17) then the code will return a wrapped configuration context with the new locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
            configuration.setLayoutDirection(locale);
            // The given context is not changed; callers must use the returned one.
            context = context.createConfigurationContext(configuration);
        } else {
            configuration.locale = locale;
            context.getResources().updateConfiguration(configuration, displayMetrics);
        }

        return context;
    }

    public static Context onAttach(Context context) {
        // "ar" applies only when no language has been stored yet.
        String lang = getPersistedData(context, "ar");
        Log.d(TAG, "onAttach Default Lang :: " + lang);
        return setLocale(context, lang);
    }

    public static Context onAttach(Context context, String defaultLanguage) {
        // setLocale saves the value read here again, so the default is stored on first use.
        return setLocale(context, getPersistedData(context, defaultLanguage));
    }

    private static String getPersistedData(Context context, String defaultLanguage) {
        return new AppPref(context).getLanguageCodeWithDefaultValue(defaultLanguage);
    }

    private static void persist(Context context, String language) {
        new AppPref(context).setLanguageCode(language);
    }
}
