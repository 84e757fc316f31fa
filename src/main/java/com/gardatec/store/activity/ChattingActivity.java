package com.gardatec.store.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.gardatec.store.MyApp;
import com.gardatec.store.R;
import com.gardatec.store.adapters.AdapterChatting;
import com.gardatec.store.models.chat.ModelChatting;
import com.gardatec.store.network.ApiClient;
import com.gardatec.store.utils.ChatConstant;
import com.gardatec.store.utils.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One conversation between the store and a customer: the thread chat/messages/p_<storeId>_u_<id>,
 * shown live. Sending adds a message to it, updates both sides' rows under chat/users and pushes
 * the customer a chat notification.
 * <p>
 * Three screens open it, each passing the customer's id its own way under KEY_CHAT_WITH_ID: the
 * order screen an int (34), the history rows their receiver_id ("u_34"), a chat notification the
 * sender's user_id ("u_34" or "34"). All of them mean the same customer.
 */
public class ChattingActivity extends BaseActivity {
    private static final String TAG = "ChattingActivity";

    private String storeId, storeName;
    private String chatWithId, chatWithName, chatWithImage, chatWithServicesName, chatWithFcmToken;
    private boolean isFromChatNotification;

    private final List<ModelChatting> messages = new ArrayList<>();
    private AdapterChatting adapterChatting;

    private DatabaseReference messageReference, storeUsersReference, chatWithUsersReference;
    private ChildEventListener messageListener;
    private ValueEventListener storeUsersListener, chatWithUsersListener;
    /**
     * The keys of this conversation's row under each side's chat/users node, kept current by the
     * listeners, so every message updates the same row. Null until a row exists.
     */
    private String storeRowKey, chatWithRowKey;

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rv_chatting)
    RecyclerView rvChatting;
    @BindView(R.id.edt_chatting_message)
    EditText edtChattingMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatting);
        ButterKnife.bind(this);
        if (!getIntentData()) {
            finish();
            return;
        }
        initialization();
    }

    /**
     * Returns false when no customer id came with the intent, as there is no conversation to show.
     */
    private boolean getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null || bundle.get(ChatConstant.KEY_CHAT_WITH_ID) == null) {
            return false;
        }
        storeId = ChatConstant.PROVIDER_ID_CODE + bundle.getInt(ChatConstant.KEY_DRIVER_ID, MyApp.appPref.getStoreID());
        storeName = bundle.getString(ChatConstant.KEY_DRIVER_NAME, MyApp.appPref.getStoreName());
        // An int or a String, with or without the "u_" code: the same customer either way.
        String id = String.valueOf(bundle.get(ChatConstant.KEY_CHAT_WITH_ID));
        if (id.startsWith(ChatConstant.USER_ID_CODE)) {
            id = id.substring(ChatConstant.USER_ID_CODE.length());
        }
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        chatWithId = ChatConstant.USER_ID_CODE + id;
        chatWithName = bundle.getString(ChatConstant.KEY_CHAT_WITH_NAME);
        chatWithImage = bundle.getString(ChatConstant.KEY_CHAT_WITH_IMAGE);
        chatWithServicesName = bundle.getString(ChatConstant.KEY_CHAT_WITH_SERVICES_NAME);
        chatWithFcmToken = bundle.getString(ChatConstant.KEY_CHAT_WITH_FCM_TOKEN);
        isFromChatNotification = bundle.getBoolean(ChatConstant.KEY_IS_FROM_CHAT_NOTIFICATION, false);
        return true;
    }

    private void initialization() {
        tvToolbarTitle.setText(chatWithName);
        adapterChatting = new AdapterChatting(storeId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        rvChatting.setLayoutManager(layoutManager);
        rvChatting.setAdapter(adapterChatting);
        adapterChatting.updateList(messages);

        DatabaseReference chatReference = FirebaseDatabase.getInstance().getReference().child(ChatConstant.CHAT);
        // The thread key NewOrderFragment.finishChat and ViewOrderActivity.finishChat remove.
        messageReference = chatReference.child(ChatConstant.MESSAGES).child(storeId + "_" + chatWithId);
        storeUsersReference = chatReference.child(ChatConstant.USERS).child(storeId);
        chatWithUsersReference = chatReference.child(ChatConstant.USERS).child(chatWithId);

        messageListener = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, String previousChildName) {
                ModelChatting chat = snapshot.getValue(ModelChatting.class);
                if (chat != null) {
                    messages.add(chat);
                    adapterChatting.notifyItemInserted(messages.size() - 1);
                    rvChatting.scrollToPosition(messages.size() - 1);
                }
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, String previousChildName) {
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, String previousChildName) {
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.d(TAG, "onCancelled: " + error.getMessage());
            }
        };
        messageReference.addChildEventListener(messageListener);

        storeUsersListener = new RowKeyListener(chatWithId, true);
        storeUsersReference.addValueEventListener(storeUsersListener);
        chatWithUsersListener = new RowKeyListener(storeId, false);
        chatWithUsersReference.addValueEventListener(chatWithUsersListener);
    }

    /**
     * Finds the first row whose receiver_id is the other side, as finishChat does, and keeps its
     * key; null when there is none (yet, or any more).
     */
    private class RowKeyListener implements ValueEventListener {
        private final String receiverId;
        private final boolean isStoreSide;

        RowKeyListener(String receiverId, boolean isStoreSide) {
            this.receiverId = receiverId;
            this.isStoreSide = isStoreSide;
        }

        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
            String key = null;
            for (DataSnapshot row : dataSnapshot.getChildren()) {
                Object rowReceiverId = row.child(ChatConstant.USER_ID).getValue();
                if (rowReceiverId != null && rowReceiverId.toString().equals(receiverId)) {
                    key = row.getKey();
                    break;
                }
            }
            if (isStoreSide) storeRowKey = key;
            else chatWithRowKey = key;
        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {
            Log.d(TAG, "onCancelled: " + databaseError.getMessage());
        }
    }

    @OnClick({R.id.iv_toolbar_back, R.id.tv_chatting_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.tv_chatting_send:
                sendMessage();
                break;
        }
    }

    /**
     * A message that is empty once trimmed is not sent, and the field keeps what was typed.
     */
    private void sendMessage() {
        String message = edtChattingMessage.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            return;
        }
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        ModelChatting chat = new ModelChatting(message, storeId);
        chat.sender_name = storeName;
        chat.date = date;
        messageReference.push().setValue(chat);
        edtChattingMessage.setText("");

        storeRowKey = updateUsersRow(storeUsersReference, storeRowKey, chatWithId, chatWithName, chatWithImage,
                chatWithServicesName, message, date);
        chatWithRowKey = updateUsersRow(chatWithUsersReference, chatWithRowKey, storeId, storeName,
                MyApp.appPref.getStoreImage(), MyApp.appPref.getStoreServiceCatName(), message, date);
        sendNotification(message);
    }

    /**
     * Updates the conversation's row in place, or adds one under a new key, and returns its key.
     * Absent values are left out so they do not erase what the row already holds.
     */
    private String updateUsersRow(DatabaseReference usersReference, String rowKey, String receiverId, String receiverName,
                                  String profilePicture, String services, String message, String date) {
        if (rowKey == null) {
            rowKey = usersReference.push().getKey();
        }
        Map<String, Object> row = new HashMap<>();
        row.put(ChatConstant.USER_ID, receiverId);
        row.put(ChatConstant.USER_LAST_MESSAGE, message);
        row.put(ChatConstant.USER_DATE_TIME, date);
        if (receiverName != null) row.put(ChatConstant.USER_NAME, receiverName);
        if (profilePicture != null) row.put(ChatConstant.USER_PROFILE, profilePicture);
        if (services != null) row.put(ChatConstant.USER_SERVICES_NAME, services);
        usersReference.child(rowKey).updateChildren(row);
        return rowKey;
    }

    /**
     * The customer's token comes with the intent from the order screen; otherwise it is read from
     * chat/fcm_token/u_<id>, where the customer's app keeps it. Without one no push is sent.
     */
    private void sendNotification(String message) {
        if (!TextUtils.isEmpty(chatWithFcmToken)) {
            callSendNotification(chatWithFcmToken, message);
            return;
        }
        FirebaseDatabase.getInstance().getReference().child(ChatConstant.CHAT).child(ChatConstant.FCM_TOKEN)
                .child(chatWithId).child(ChatConstant.FCM_TOKEN)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        Object token = dataSnapshot.getValue();
                        if (token != null && !TextUtils.isEmpty(token.toString())) {
                            chatWithFcmToken = token.toString();
                            callSendNotification(chatWithFcmToken, message);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        Log.d(TAG, "onCancelled: " + databaseError.getMessage());
                    }
                });
    }

    /**
     * FCM's legacy send. The data has no "message" key, which is how the receiving app tells a chat
     * push; user_id is the store's chat id, "p_<storeId>", the form its rows hold.
     */
    private void callSendNotification(String token, String message) {
        JSONObject body = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            data.put("title", storeName);
            data.put("desc", message);
            data.put("user_id", storeId);
            data.put("user_img", MyApp.appPref.getStoreImage());
            data.put("user_service_name", storeName);
            body.put("to", token);
            body.put("data", data);
        } catch (JSONException e) {
            Log.d(TAG, "callSendNotification: " + e.getMessage());
            return;
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
        ApiClient.getFirebaseInterface().callSendNotificationToChatWithUser(requestBody).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                Log.d(TAG, "callSendNotification: " + response.code());
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                Log.d(TAG, "callSendNotification onFailure: " + t.toString());
            }
        });
    }

    /**
     * Opened from a notification with nothing behind it, Back goes to the home screen rather than
     * leaving the app.
     */
    @Override
    public void onBackPressed() {
        if (isFromChatNotification && isTaskRoot()) {
            CommonUtil.goToMainActivity(this);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (messageReference != null) {
            messageReference.removeEventListener(messageListener);
            storeUsersReference.removeEventListener(storeUsersListener);
            chatWithUsersReference.removeEventListener(chatWithUsersListener);
        }
    }
}
