/*
 * Robolectric tests of the store's live chat. Conversation rows live under chat/users/p_<store>,
 * messages under chat/messages/p_<store>_u_<customer>, and FCM tokens under chat/fcm_token. Each
 * test writes customer-side data straight into the Firebase reference, then drives the history,
 * order, chatting and messaging-service code. It checks the rows and messages shown, the data
 * written back, and the pushes the server collected. setUp logs in the seeded store, which the
 * paths call p_101.
 */
package com.gardatec.store;

import static com.gardatec.store.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardatec.store.activity.ChatHistoryActivity;
import com.gardatec.store.activity.ChattingActivity;
import com.gardatec.store.activity.ViewOrderActivity;
import com.gardatec.store.service.MyFirebaseMessagingService;
import com.gardatec.store.utils.ChatConstant;
import com.gardatec.store.utils.OrderStatus;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import storeserver.StoreServer;

/** Live chat with customers, over the database stand-in and the FCM stand-in. */
@RunWith(InstallProvidersTestRunner.class)
public class ChatTest {
    /**
     * The thread between store 101 and customer 501: the store part of the key comes first, then
     * the customer part.
     */
    private static final String THREAD = "messages/p_101_u_501";
    private StoreServer server;
    private DatabaseReference chat;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.freshServer();
        TestSupport.loginSeededStore();
        // Every test reads and writes under this one child, the way a customer's app would.
        chat = FirebaseDatabase.getInstance().getReference().child("chat");
    }

    @Test
    public void liveChatListsConversationsNewestFirstAndOpensOne() {
        ChatHistoryActivity history = Robolectric.buildActivity(ChatHistoryActivity.class).setup().get();
        View empty = history.findViewById(R.id.ll_layout_emptyRecord);
        // With no rows yet, the empty view appears once the first read has returned.
        await(() -> empty.getVisibility() == View.VISIBLE);

        chat.child("users/p_101").push().setValue(row("u_501", "Alex Carter", "Thanks", "2024-05-01 09:00:00"));
        chat.child("users/p_101").push().setValue(row("u_502", "Priya Shah", "Where is it?", "2024-05-02 18:30:00"));
        // A row under another store's node; it must not reach this store's list, which is why two
        // rows are expected.
        chat.child("users/p_102").push().setValue(row("u_503", "Sam Lee", "Other store", "2024-05-03 10:00:00"));
        // Only the thread opened below needs content. The list itself is built from the users
        // rows.
        chat.child("messages/p_101_u_502").push().setValue(message("Where is it?", "u_502"));
        RecyclerView list = history.findViewById(R.id.rv_chatHistory);
        await(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("Priya Shah", text(list.getChildAt(0), R.id.tv_chatList_name));
        // The later created_at sorts first, and its 24-hour time is shown in 12-hour form with
        // AM/PM.
        assertEquals("6:30 PM", text(list.getChildAt(0), R.id.tv_chatList_time));
        assertEquals("Alex Carter", text(list.getChildAt(1), R.id.tv_chatList_name));

        list.getChildAt(0).performClick();
        // The tap starts the chatting screen directly, with the chosen customer in its Intent.
        Intent next = shadowOf(history).getNextStartedActivity();
        ChattingActivity chatting = Robolectric.buildActivity(ChattingActivity.class, next).setup().get();
        assertEquals("Priya Shah", text(chatting.getWindow().getDecorView(), R.id.tv_toolbar_title));
        await(() -> shows(chatting, 0, "Where is it?"));
    }

    @Test
    public void conversationShowsCustomerMessagesAndSendsTheStores() {
        chat.child(THREAD).push().setValue(message("Is my order ready?", "u_501"));
        // From the order's chat card, as the store opens it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ViewOrderActivity.class)
                .putExtra("OrderID", 1001).putExtra("OrderStatus", OrderStatus.NEW).putExtra("OrderPerformAction", true);
        ViewOrderActivity orderScreen = Robolectric.buildActivity(ViewOrderActivity.class, open).setup().get();
        TextView customer = orderScreen.findViewById(R.id.tv_viewOrder_customerName);
        // Waiting for the customer's name means order 1001 has loaded from the server, so the chat
        // card has what it needs before it is tapped.
        await(() -> "Alex Carter".contentEquals(customer.getText()));
        orderScreen.findViewById(R.id.ll_viewOrderChat).performClick();
        Intent order = shadowOf(orderScreen).getNextStartedActivity();
        ChattingActivity chatting = Robolectric.buildActivity(ChattingActivity.class, order).setup().get();
        await(() -> shows(chatting, 0, "Is my order ready?"));

        chat.child(THREAD).push().setValue(message("Please hurry", "u_501"));
        // A message added while the screen is open appears live at the next position.
        await(() -> shows(chatting, 1, "Please hurry"));

        send(chatting, "On its way");
        // The push count is the one sign of the send the test can wait on. The thread is read only
        // after it.
        await(() -> server.fcmMessages().size() == 1);
        Map<?, ?> sent = (Map<?, ?>) last(read(THREAD));
        assertEquals("On its way", sent.get("message"));
        // The store writes as p_101, with its own store name as sender_name.
        assertEquals("p_101", sent.get("sender_id"));
        assertEquals("Corner Grocer", sent.get("sender_name"));
        await(() -> shows(chatting, 2, "On its way"));
        JsonObject push = server.fcmMessages().get(0);
        // This test never writes chat/fcm_token, so this token came with the order and not from
        // the database.
        assertEquals("fcm-token-customer-501", push.get("to").getAsString());
        JsonObject data = push.getAsJsonObject("data");
        assertEquals("On its way", data.get("desc").getAsString());
        assertEquals("Corner Grocer", data.get("title").getAsString());
        assertEquals("p_101", data.get("user_id").getAsString());
        assertEquals("Corner Grocer", data.get("user_service_name").getAsString());
        // The text travels as desc; the payload has no message key.
        assertFalse(data.has("message"));

        // Blank text is not sent: the thread keeps its three messages and no second push goes out.
        send(chatting, "   ");
        assertEquals(3, ((Map<?, ?>) read(THREAD)).size());
        assertEquals(1, server.fcmMessages().size());
    }

    @Test
    public void chatPushOpensThatConversation() {
        chat.child(THREAD).push().setValue(message("Is my order ready?", "u_501"));
        // The service is only created. onMessageReceived is then called directly with the data an
        // FCM message would carry.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle push = new Bundle();
        push.putString("title", "Alex Carter");
        push.putString("desc", "Is my order ready?");
        push.putString("user_id", "u_501");
        push.putString("user_img", "");
        push.putString("user_service_name", "Alex Carter");
        service.onMessageReceived(new RemoteMessage(push));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The single notification posted. Its content Intent is what a tap would start.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // getSavedIntent reads the Intent stored inside the PendingIntent, so the screen can be
        // opened without a real tap.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        ChattingActivity chatting = Robolectric.buildActivity(ChattingActivity.class, tap).setup().get();
        assertEquals("Alex Carter", text(chatting.getWindow().getDecorView(), R.id.tv_toolbar_title));
        await(() -> shows(chatting, 0, "Is my order ready?"));
    }

    /**
     * From a history row no token comes along: it is read from chat/fcm_token/u_<id>. Each side
     * keeps one row for the conversation, updated in place; a bare "501" is the same customer.
     */
    @Test
    public void historyChatReadsTokenAndKeepsOneRowPerSide() {
        // When the chat is opened from a history row, this path is the only place the screen can
        // get the customer's token.
        chat.child("fcm_token/u_501/fcm_token").setValue("token-from-database");
        DatabaseReference storeRow = chat.child("users/p_101").push();
        // The pushed key is kept so the test can check that later sends update this row instead of
        // adding another.
        storeRow.setValue(row("u_501", "Alex Carter", "Thanks", "2024-05-01 09:00:00"));
        ChatHistoryActivity history = Robolectric.buildActivity(ChatHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_chatHistory);
        await(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        ChattingActivity chatting = Robolectric.buildActivity(ChattingActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();

        send(chatting, "First");
        await(() -> server.fcmMessages().size() == 1);
        send(chatting, "Second");
        await(() -> server.fcmMessages().size() == 2);
        // The second push uses the token read from the database as well.
        assertEquals("token-from-database", server.fcmMessages().get(1).get("to").getAsString());

        Map<?, ?> storeRows = (Map<?, ?>) read("users/p_101");
        assertEquals(1, storeRows.size());
        Map<?, ?> kept = (Map<?, ?>) storeRows.get(storeRow.getKey());
        assertEquals("Second", kept.get("last_message"));
        assertEquals("Alex Carter", kept.get("receiver_name"));
        Map<?, ?> customerRows = (Map<?, ?>) read("users/u_501");
        assertEquals(1, customerRows.size());
        // The customer's row points back at the store, under the store's name, and carries the
        // newest message.
        Map<?, ?> customerRow = (Map<?, ?>) last(customerRows);
        assertEquals("p_101", customerRow.get("receiver_id"));
        assertEquals("Corner Grocer", customerRow.get("receiver_name"));
        assertEquals("Second", customerRow.get("last_message"));

        Intent bare = new Intent(RuntimeEnvironment.getApplication(), ChattingActivity.class)
                .putExtra(ChatConstant.KEY_CHAT_WITH_ID, "501");
        ChattingActivity again = Robolectric.buildActivity(ChattingActivity.class, bare).setup().get();
        // The bare id reaches the same thread, so the second message sent appears at position 1.
        await(() -> shows(again, 1, "Second"));
    }

    private static Map<String, Object> row(String receiverId, String name, String last, String createdAt) {
        Map<String, Object> row = new HashMap<>();
        row.put("receiver_id", receiverId);
        row.put("receiver_name", name);
        row.put("last_message", last);
        row.put("created_at", createdAt);
        row.put("profile_picture", "");
        row.put("services", "Customer");
        return row;
    }

    private static Map<String, Object> message(String text, String senderId) {
        Map<String, Object> message = new HashMap<>();
        message.put("message", text);
        message.put("sender_id", senderId);
        message.put("sender_name", "Alex Carter");
        message.put("date", "2024-05-01 09:00:00");
        return message;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean shows(ChattingActivity chatting, int position, String message) {
        RecyclerView rv = chatting.findViewById(R.id.rv_chatting);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        // A holder exists only for a row that has been laid out, so a position not yet bound
        // counts as not shown.
        return holder != null && message.equals(text(holder.itemView, R.id.tv_chatting_message));
    }

    /** Types and taps Send, then lets the click debounce and the database settle. */
    private static void send(ChattingActivity chatting, String message) {
        ((EditText) chatting.findViewById(R.id.edt_chatting_message)).setText(message);
        chatting.findViewById(R.id.tv_chatting_send).performClick();
        int[] rounds = {0};
        // The condition only turns true on the fourth poll, so await always goes through at least
        // that many rounds.
        await(() -> ++rounds[0] > 3);
    }

    private static Object last(Object map) {
        Object last = null;
        // Walks every value and keeps the one the map yields last in its iteration order.
        for (Object value : ((Map<?, ?>) map).values()) last = value;
        return last;
    }

    /** The value at chat/<path>, read as the customer's app would. */
    private Object read(String path) {
        Object[] value = {null};
        boolean[] done = {false};
        // A single-value listener fires once with the current data. The flag lets await poll until
        // it has fired.
        chat.child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
                done[0] = true;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        await(() -> done[0]);
        return value[0];
    }
}
