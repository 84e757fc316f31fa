/*
 * Builds the Retrofit services the app calls: one rooted at the store API base URL and one at the
 * FCM base URL. Both use OkHttp with connect and read timeouts of 60 seconds and Gson for bodies.
 * Each Retrofit instance and each ApiInterface proxy is created on first request, then kept in a
 * static field and reused by later calls. Both proxies implement the full ApiInterface, but each
 * resolves relative paths against its own base URL.
 */
package com.gardatec.store.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * The store.api.url system property overrides this value. Retrofit rejects a base URL that
     * does not end in "/", and the trailing slash makes relative paths such as "login" append to
     * the path instead of replacing its last segment.
     */
    private static final String BASE_URL = System.getProperty("store.api.url", "https://store-api.example/api/store/");

    private static final String FIREBASE_BASE_URL = System.getProperty("fcm.api.url", "https://fcm.googleapis.com/fcm/");

    private static Retrofit retrofit = null;

    private static Retrofit getClient() {
        if (retrofit == null) {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            // 60 * 1000 milliseconds is 60 seconds, for both connecting and reading.
            httpClient.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);
            httpClient.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);

            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    private static Retrofit retrofitFirebase;

    /**
     * Same timeouts and converter as getClient, but a separate OkHttpClient and the FCM base URL.
     */
    private static Retrofit getFirebaseApiInstance() {
        if (retrofitFirebase == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                    .readTimeout(60 * 1000, TimeUnit.MILLISECONDS).build();

            retrofitFirebase = new Retrofit.Builder()
                    .baseUrl(FIREBASE_BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofitFirebase;
    }

    private static ApiInterface apiInterface;

    /**
     * The first call also runs getClient(), so the store Retrofit is built only when a store call
     * is first needed.
     */
    public static ApiInterface getApiInterface() {
        if (apiInterface == null) {
            apiInterface = getClient().create(ApiInterface.class);
        }
        return apiInterface;
    }

    private static ApiInterface firebaseInterface;

    /**
     * Paths called through this proxy resolve against the FCM base URL, so "send" becomes the FCM
     * base followed by send.
     */
    public static ApiInterface getFirebaseInterface() {
        if (firebaseInterface == null) {
            firebaseInterface = getFirebaseApiInstance().create(ApiInterface.class);
        }
        return firebaseInterface;
    }
}
