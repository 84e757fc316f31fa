/*
 * Wraps one private SharedPreferences file, named after the package plus "_pref", that holds the
 * logged-in store's profile, tokens, language, country code and a demo-dialog flag. Each setter
 * writes through one shared Editor and commits at once, so the value is on disk before the call
 * returns. Each getter reads with a fixed default: an empty string, 0 or false, except for the
 * language and country code. Context returns the same preferences object for the same file name,
 * so a value set through one AppPref is seen by another. Login state is derived from the stored
 * store ID rather than kept under a key of its own.
 */
package com.gardatec.store.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPref {
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_DEMO_DIALOG_OPEN = "demoDialogOpen";
    private static final String KEY_COUNTRY_CODE = "country_code";
    private SharedPreferences preferences;
    /**
     * Created once and reused by every setter. Each setter puts one key and commits it
     * immediately, so no change is left pending between calls.
     */
    private SharedPreferences.Editor editor;
    private static final String STORE_NAME = "storeName";
    private static final String STORE_ID = "storeId";
    private static final String STORE_IMAGE = "storeBanner";
    private static final String STORE_EMAIL = "storeEmail";
    private static final String STORE_NUMBER = "contactNumber";
    private static final String STORE_SERVICE_ID = "storeServiceId";
    private static final String STORE_SERVICE_CAT_NAME = "serviceCategoryName";
    private static final String STORE_SERVICE_CURRENT_STATUS = "service_current_status";
    private static final String STORE_OWNER_NAME = "providerName";
    private static final String STORE_OWNER_GENDER = "providerGender";
    private static final String STORE_OWNER_IMAGE = "providerProfileImage";

    private static final String ACCESS_TOKEN = "accessToken";
    private static final String FIRE_BASE_TOKEN = "fireBaseToken";

    private static final String LOGIN_TYPE = "loginType";
    private static final String STORE_CURRENCY = "storeCurrency";


    public AppPref(Context context) {
        // MODE_PRIVATE limits the file to this app.
        preferences = context.getSharedPreferences(context.getPackageName() + "_pref", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void setStoreName(String storeName) {
        // commit() writes synchronously and returns a success flag, which is ignored here and in
        // every other setter.
        editor.putString(STORE_NAME, storeName).commit();
    }

    public String getStoreName() {
        return preferences.getString(STORE_NAME, "");
    }

    public void setStoreID(int storeId) {
        editor.putInt(STORE_ID, storeId).commit();
    }

    public int getStoreID() {
        // 0 is the logged-out value that isStoreLogin tests for, so a stored store ID of 0 reads
        // as not logged in.
        return preferences.getInt(STORE_ID, 0);
    }

    /**
     * True for any nonzero stored ID, negative ones included. The messaging service drops every
     * push message while this returns false.
     */
    public boolean isStoreLogin() {
        boolean isLoggedIn = false;

        if (getStoreID() != 0) isLoggedIn = true;

        return isLoggedIn;
    }


    public void setStoreImage(String storeImage) {
        editor.putString(STORE_IMAGE, storeImage).commit();
    }

    public String getStoreImage() {
        return preferences.getString(STORE_IMAGE, "");
    }

    public void setStoreEmail(String storeEmail) {
        editor.putString(STORE_EMAIL, storeEmail).commit();
    }

    public String getStoreEmail() {
        return preferences.getString(STORE_EMAIL, "");
    }


    public void setStoreNumber(String storeNumber) {
        editor.putString(STORE_NUMBER, storeNumber).commit();
    }

    public String getStoreNumber() {
        return preferences.getString(STORE_NUMBER, "");
    }


    public void setStoreServiceID(int serviceId) {
        editor.putInt(STORE_SERVICE_ID, serviceId).commit();
    }


    public int getStoreServiceID() {
        return preferences.getInt(STORE_SERVICE_ID, 0);
    }

    public void setStoreServiceCurrentStatus(int serviceCurrentStatus) {
        editor.putInt(STORE_SERVICE_CURRENT_STATUS, serviceCurrentStatus).commit();
    }


    public int getStoreServiceCurrentStatus() {
        return preferences.getInt(STORE_SERVICE_CURRENT_STATUS, 0);
    }

    public void setStoreServiceCatName(String serviceCatName) {
        editor.putString(STORE_SERVICE_CAT_NAME, serviceCatName).commit();
    }

    public String getStoreServiceCatName() {
        return preferences.getString(STORE_SERVICE_CAT_NAME, "");
    }


    public void setStoreOwnerName(String storeOwnerName) {
        editor.putString(STORE_OWNER_NAME, storeOwnerName).commit();
    }

    public String getStoreOwnerName() {
        return preferences.getString(STORE_OWNER_NAME, "");
    }

    public void setStoreOwnerGender(int ownerGender) {
        editor.putInt(STORE_OWNER_GENDER, ownerGender).commit();
    }


    public int getStoreOwnerGender() {
        return preferences.getInt(STORE_OWNER_GENDER, 0);
    }


    public void setStoreOwnerImage(String ownerProfileImage) {
        editor.putString(STORE_OWNER_IMAGE, ownerProfileImage).commit();
    }

    public String getStoreOwnerImage() {
        return preferences.getString(STORE_OWNER_IMAGE, "");
    }

    public void setAccessToken(String token) {
        editor.putString(ACCESS_TOKEN, token).commit();
    }

    public String getAccessToken() {
        return preferences.getString(ACCESS_TOKEN, "");
    }

    public void setFireBaseToken(String token) {
        // Called from the messaging service's onNewToken, so each refresh overwrites the
        // previously stored token.
        editor.putString(FIRE_BASE_TOKEN, token).commit();
    }

    public String getFireBaseToken() {
        return preferences.getString(FIRE_BASE_TOKEN, "");
    }

    public void setLoginType(String loginType) {
        editor.putString(LOGIN_TYPE, loginType).commit();
    }

    public String getLoginType() {
        return preferences.getString(LOGIN_TYPE, "");
    }

    public String getLanguageCode() {
        // Returns "ar" until a language has been saved; the messaging service uses this value to
        // localize notification text.
        return preferences.getString(KEY_LANGUAGE, "ar");
    }

    public void setLanguageCode(String language) {
        editor.putString(KEY_LANGUAGE, language).commit();
    }

    public String getLanguageCodeWithDefaultValue(String defaultValue) {
        // Reads the same key as getLanguageCode but lets the caller choose the fallback, for
        // example to tell "never set" apart from a saved "ar".
        return preferences.getString(KEY_LANGUAGE, defaultValue);
    }

    public String getCountryCode() {
        // Defaults to "+0" when no country code has been saved.
        return preferences.getString(KEY_COUNTRY_CODE, "+0");
    }

    public void setCountryCode(String code) {
        editor.putString(KEY_COUNTRY_CODE, code).commit();
    }

    public void setStoreCurrency(String storeCurrency) {
        editor.putString(STORE_CURRENCY, storeCurrency).commit();
    }

    public String getStoreCurrency() {
        return preferences.getString(STORE_CURRENCY, "");
    }

    /**
     * Removes every key in the file, including the language, Firebase token and demo-dialog flag,
     * not only account data. It is package-private, so only classes in com.gardatec.store.utils can
     * call it.
     */
    void clearUserData() {
        editor.clear().commit();
    }


    public void setDemoDialogOpen(boolean isDemoDialogOpen) {
        editor.putBoolean(KEY_DEMO_DIALOG_OPEN, isDemoDialogOpen).commit();
    }

    public boolean getIsDemoDialogOpen() {
        // Defaults to false until setDemoDialogOpen has been called.
        return preferences.getBoolean(KEY_DEMO_DIALOG_OPEN, false);
    }

}
