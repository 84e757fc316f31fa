/*
 * Lists the store's chat conversations: initialization sets up the RecyclerView and
 * AdapterChatList, then getChatHistory registers a value listener on the store's node under
 * chat/users. Each callback rebuilds every row from the snapshot, sorts it and hands the new list
 * to both the adapter and chatLists. openChatting indexes chatLists by the tapped position.
 * onDestroy removes the same listener through the stored reference and listener fields.
 */
package com.gardatec.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.gardatec.store.MyApp;
import com.gardatec.store.R;
import com.gardatec.store.adapters.AdapterChatList;
import com.gardatec.store.models.chat.ModelChatList;
import com.gardatec.store.utils.ChatConstant;
import com.gardatec.store.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The store's conversations, one row per customer, read live from chat/users/p_<storeId> and shown
 * newest first. A tap opens ChattingActivity on that conversation.
 */
public class ChatHistoryActivity extends BaseActivity {
    private static final String TAG = "ChatHistoryActivity";

    /**
     * Replaced whole on each snapshot, never edited in place; empty until the first callback.
     */
    private List<ModelChatList> chatLists = new ArrayList<>();
    private AdapterChatList adapterChatList;
    /**
     * Kept with the listener so onDestroy can remove exactly what was added.
     */
    private DatabaseReference chatUsersReference;
    private ValueEventListener chatUsersListener;

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rv_chatHistory)
    RecyclerView rvChatHistory;
    @BindView(R.id.ll_layout_emptyRecord)
    LinearLayout llLayoutEmptyRecord;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_history);
        ButterKnife.bind(this);
        initialization();
    }

    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.live_chat));
        adapterChatList = new AdapterChatList();
        rvChatHistory.setLayoutManager(new LinearLayoutManager(this));
        rvChatHistory.setAdapter(adapterChatList);
        // The click callback receives the row's position in the adapter's list.
        adapterChatList.setChatClickListener(this::openChatting);
        getChatHistory();
    }

    /**
     * The listener stays registered while the screen lives, so a new message of any conversation
     * moves its row to the top.
     */
    private void getChatHistory() {
        // The overlay stays up until the first snapshot or a cancel.
        rlProgressbarFull.setVisibility(View.VISIBLE);
        // The node key is the chat prefix plus the numeric store id, e.g. id 12 gives
        // PROVIDER_ID_CODE followed by "12".
        String storeId = ChatConstant.PROVIDER_ID_CODE + MyApp.appPref.getStoreID();
        chatUsersReference = FirebaseDatabase.getInstance().getReference().child(ChatConstant.CHAT)
                .child(ChatConstant.USERS).child(storeId);
        chatUsersListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // A fresh list each time: the snapshot carries every row, so adding to the old
                // list would repeat them.
                List<ModelChatList> list = new ArrayList<>();
                for (DataSnapshot user : dataSnapshot.getChildren()) {
                    ModelChatList chat = new ModelChatList();
                    chat.userId = text(user, ChatConstant.USER_ID);
                    chat.userName = text(user, ChatConstant.USER_NAME);
                    chat.lastMsg = text(user, ChatConstant.USER_LAST_MESSAGE);
                    chat.userDateTime = text(user, ChatConstant.USER_DATE_TIME);
                    chat.userProfile = text(user, ChatConstant.USER_PROFILE);
                    chat.userServicesName = text(user, ChatConstant.USER_SERVICES_NAME);
                    // Rows without a date get an empty time label instead of passing null to
                    // getCurrentTime.
                    chat.lastMsgTime = chat.userDateTime == null ? "" : CommonUtil.getCurrentTime(chat.userDateTime);
                    list.add(chat);
                }
                // created_at is "yyyy-MM-dd HH:mm:ss", so the text order is the time order. A row
                // without it goes last.
                Collections.sort(list, (a, b) -> (b.userDateTime == null ? "" : b.userDateTime)
                        .compareTo(a.userDateTime == null ? "" : a.userDateTime));
                // The adapter and the tap handler must index the same list.
                chatLists = list;
                adapterChatList.updateList(chatLists);
                rlProgressbarFull.setVisibility(View.GONE);
                // A missing node arrives as a snapshot with no children, so it also shows the
                // empty view.
                llLayoutEmptyRecord.setVisibility(chatLists.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // On cancel only the overlay goes; the list and empty view keep their last state.
                Log.d(TAG, "onCancelled: " + databaseError.getMessage());
                rlProgressbarFull.setVisibility(View.GONE);
            }
        };
        // Firebase calls onDataChange once with the current data and again after each change, so
        // the first call fills the screen.
        chatUsersReference.addValueEventListener(chatUsersListener);
    }

    /** A child's value as text, or null when it is absent. */
    private static String text(DataSnapshot user, String field) {
        // Reading the child as Object and calling toString lets numeric values read as text too.
        Object value = user.child(field).getValue();
        return value != null ? value.toString() : null;
    }

    /**
     * The customer's id goes on as the row's receiver_id, "u_<id>". No FCM token is passed, so
     * ChattingActivity reads it from the database.
     */
    private void openChatting(int position) {
        // Relies on the adapter showing this same list, so its position maps to the same row.
        ModelChatList chat = chatLists.get(position);
        Intent intent = new Intent(this, ChattingActivity.class);
        // The store id goes as an int; ChattingActivity adds the provider prefix itself.
        intent.putExtra(ChatConstant.KEY_DRIVER_ID, MyApp.appPref.getStoreID());
        intent.putExtra(ChatConstant.KEY_DRIVER_NAME, MyApp.appPref.getStoreName());
        intent.putExtra(ChatConstant.KEY_IS_FROM_CHAT_HISTORY, true);
        intent.putExtra(ChatConstant.KEY_CHAT_WITH_ID, chat.userId);
        intent.putExtra(ChatConstant.KEY_CHAT_WITH_NAME, chat.userName);
        intent.putExtra(ChatConstant.KEY_CHAT_WITH_IMAGE, chat.userProfile);
        intent.putExtra(ChatConstant.KEY_CHAT_WITH_SERVICES_NAME, chat.userServicesName);
        startActivity(intent);
    }

    @OnClick({R.id.iv_toolbar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if getChatHistory never ran; removing the listener stops callbacks from
        // touching this screen's views after it is gone.
        if (chatUsersReference != null) {
            chatUsersReference.removeEventListener(chatUsersListener);
        }
    }
}
