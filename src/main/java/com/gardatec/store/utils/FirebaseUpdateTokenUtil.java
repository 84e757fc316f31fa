/*
 * Background task that writes the stored messaging token to the Realtime Database under
 * chat/fcm_token/p_<storeId>. Store id and token come from MyApp.appPref, so both must be saved
 * before execute.
 */
package com.gardatec.store.utils;

import android.os.AsyncTask;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.gardatec.store.MyApp;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class FirebaseUpdateTokenUtil extends AsyncTask<Void, Void, Void> {

    private static final String TAG = "===firebaseUpdate";
    private FirebaseDatabase database;

    private DatabaseReference refFcmToken;

    public FirebaseUpdateTokenUtil() {
    }

    @Override
    protected Void doInBackground(Void... voids) {

        // A store id of 42 gives the key p_42.
        String firebaseStoreId = "p_" + MyApp.appPref.getStoreID();
        database = FirebaseDatabase.getInstance();
        refFcmToken = database.getReference().child("chat").child("fcm_token").child(firebaseStoreId);
        Map mapToken = new HashMap<String, String>();
        mapToken.put("fcm_token", MyApp.appPref.getFireBaseToken());
        // Replaces the whole node with one fcm_token child and returns without waiting for the
        // write.
        refFcmToken.setValue(mapToken);

        return null;
    }
}
