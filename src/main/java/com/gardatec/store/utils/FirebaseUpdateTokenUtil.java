package com.gardatec.store.utils;

import android.os.AsyncTask;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.gardatec.store.MyApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes the stored FCM token to chat/fcm_token/p_<storeId>, so store 42 gives "p_42". setValue
 * replaces the whole node. The write is not awaited, so the task ends before it completes.
 */
@SuppressWarnings("rawtypes")
public class FirebaseUpdateTokenUtil extends AsyncTask<Void, Void, Void> {

    private static final String TAG = "===firebaseUpdate";
    private FirebaseDatabase database;

    private DatabaseReference refUsers;

    public FirebaseUpdateTokenUtil() {
    }

    @Override
    protected Void doInBackground(Void... voids) {

        String firebaseStoreId = "p_" + MyApp.appPref.getStoreID();
        database = FirebaseDatabase.getInstance();
        refUsers = database.getReference().child("chat").child("fcm_token").child(firebaseStoreId);
        Map mapToken = new HashMap<String, String>();
        mapToken.put("fcm_token", MyApp.appPref.getFireBaseToken());
        refUsers.setValue(mapToken);

        return null;
    }
}
