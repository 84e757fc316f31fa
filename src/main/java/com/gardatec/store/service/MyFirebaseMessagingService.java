/*
 * Receives Firebase Cloud Messaging data messages for a logged-in store, turns each one into a
 * localized notification, and saves refreshed push tokens. onMessageReceived drops a message when
 * no store ID is saved or the data map is empty. Otherwise handleNow resolves the title and text,
 * decides whether the payload is a chat message or an order notification, and fills a Bundle. For
 * order type 1 it also brings up MainActivity unless ViewOrderActivity reports itself open, and
 * broadcasts the bundle locally as "MyStoreData". sendNotification then builds the tap target from
 * that bundle and from the isChat flag, which handleNow sets, so handleNow must run first.
 */
package com.gardatec.store.service;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.gardatec.store.MyApp;
import com.gardatec.store.R;
import com.gardatec.store.activity.ChattingActivity;
import com.gardatec.store.activity.MainActivity;
import com.gardatec.store.activity.ViewOrderActivity;
import com.gardatec.store.utils.AppPref;
import com.gardatec.store.utils.ChatConstant;
import com.gardatec.store.utils.CommonUtil;
import com.gardatec.store.utils.Constant;
import com.gardatec.store.utils.LocalizationUtil;
import com.gardatec.store.utils.OrderStatus;

import java.util.List;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    LocalBroadcastManager localBroadcastManager;
    /**
     * Written by handleNow and read by sendNotification for the same message. Because it is an
     * instance field, each handleNow call overwrites the value left by the previous message.
     */
    private boolean isChat = false;

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate: ");
        // setBroadcast depends on this field. The service lifecycle runs onCreate before any
        // onMessageReceived call, so the field is set by the time a broadcast is sent.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Being logged in means a nonzero saved store ID (see AppPref.isStoreLogin). While the ID
        // is 0, every incoming message is dropped and no notification is shown.
        boolean isUserLogin = MyApp.appPref.isStoreLogin();
        Log.d(TAG, "onMessageReceived:lremoteMessage " + remoteMessage);
        Map<String, String> data = remoteMessage.getData();
        if (isUserLogin) {
            if (data != null && remoteMessage.getData().size() > 0) {
                Log.d(TAG, "Message data payload: " + remoteMessage.getData());
                handleNow(remoteMessage);
            }
        }
    }

    @Override
    public void onNewToken(String refreshedToken) {
        Log.d(TAG, "Refreshed token received");
        // This only writes the token to the preferences file and makes no network call. The new
        // AppPref opens the same preferences file as MyApp.appPref, so the token is visible
        // through either instance.
        sendRegistrationToServer(refreshedToken);
    }

    private void handleNow(RemoteMessage remote) {
        // Each message decides for itself whether it is a chat message
        isChat = false;
        Map<String, String> remoteData = remote.getData();
        Intent intentStoreData = new Intent("MyStoreData");
        Bundle data = new Bundle();

        // Notification text is resolved in the saved app language, which defaults to "ar", rather
        // than in the device locale.
        Context context = LocalizationUtil.setLocale(MyFirebaseMessagingService.this, MyApp.appPref.getLanguageCode());

        String titleCode = remoteData.get("title_code");
        String messageCode = remoteData.get("message_code");

        // Numeric codes take priority over raw text: a title_code or message_code is mapped
        // through CommonUtil.getApiMsg. A code that is not a number throws NumberFormatException
        // out of handleNow, and no notification is posted.
        String title = TextUtils.isEmpty(titleCode) ? "" : CommonUtil.getApiMsg(context, Integer.parseInt(titleCode));
        String message = TextUtils.isEmpty(messageCode) ? "" : CommonUtil.getApiMsg(context, Integer.parseInt(messageCode));

        // Falls back to the raw title and message fields when no code was sent or when the code
        // resolved to an empty string.
        if (TextUtils.isEmpty(title)) title = remoteData.get("title");
        if (TextUtils.isEmpty(message)) message = remoteData.get("message");

        // A payload without a message text is a chat notification
        if (TextUtils.isEmpty(message)) {
            isChat = true;
            // The chat text comes from desc. The sender's user_id, user_img and user_service_name
            // go into the bundle so that sendNotification can address the chat screen.
            message = remoteData.get("desc");
            data.putString("user_id", remoteData.get("user_id"));
            data.putString("user_img", remoteData.get("user_img"));
            data.putString("user_service_name", remoteData.get("user_service_name"));
        }

        // Both values default to -1 when their key is absent. A missing order_id makes the
        // notification ID -1, so successive chat messages without one replace each other instead
        // of stacking.
        int type = getNotificationType(remote);
        int orderId = getOrderId(remote);
        data.putInt("OrderID", orderId);

        // A type of -1 (absent), like any value other than 1 or 2, matches no case, so such
        // messages only get a notification.
        if (type != 0) {
            switch (type) {
                case 1:
                    int orderStatus = getOrderStatus(remote);
                    data.putInt("NotificationType", type);
                    data.putInt("NotificationOrderStatus", orderStatus);
                    data.putSerializable("OrderStatus", OrderStatus.NEW);
                    data.putInt("OrderID", orderId);
                    data.putBoolean("FormNotification", true);
                    data.putBoolean("OrderPerformAction", true);

                    Log.d(TAG, "handleNow:isViewOrderOpen " + ViewOrderActivity.isViewOrderOpen);
                    // When the order screen is not showing, MainActivity is started at once with
                    // the order bundle. FLAG_ACTIVITY_NEW_TASK is required to start an activity
                    // from a service context.
                    if (!ViewOrderActivity.isViewOrderOpen) {
                        data.putBoolean("OrderPerformAction", true);
                        Intent orderPage = new Intent(this, MainActivity.class);
                        orderPage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        orderPage.putExtras(data);
                        startActivity(orderPage);
                    }

                    // The broadcast is sent whether or not the activity was started, so a screen
                    // that is already open can react through a LocalBroadcastManager receiver
                    // registered for "MyStoreData".
                    intentStoreData.putExtras(data);
                    setBroadcast(intentStoreData);
                    break;

                case 2:
                    // Type 2 only records the delivery status in the bundle; nothing is launched
                    // or broadcast.
                    int deliveryStatus = getDeliveryStatus(remote);
                    data.putInt("NotificationType", type);
                    data.putInt("NotificationDeliveryStatus", deliveryStatus);
                    break;
            }
        }

        // Every message that passes the login and non-empty checks reaches this call, chat or not.
        sendNotification(title, message, orderId, data);
    }

    private void sendRegistrationToServer(String refreshedToken) {
        new AppPref(this).setFireBaseToken(refreshedToken);
    }

    private void sendNotification(String title, String messageBody, int orderId, Bundle data) {

        // MainActivity is the default tap target. A chat message swaps in ChattingActivity, with
        // the logged-in store as one party and the sender taken from the bundle as the other.
        Intent intent = new Intent(this, MainActivity.class);
        if (isChat) {
            intent = new Intent(this, ChattingActivity.class);
            intent.putExtra(ChatConstant.KEY_IS_FROM_CHAT_NOTIFICATION, true);
            intent.putExtra(ChatConstant.KEY_DRIVER_ID, MyApp.appPref.getStoreID());
            intent.putExtra(ChatConstant.KEY_DRIVER_NAME, MyApp.appPref.getStoreName());
            intent.putExtra(ChatConstant.KEY_IS_FROM_CHAT_HISTORY, false);
            intent.putExtra(ChatConstant.KEY_CHAT_WITH_ID, data.getString("user_id"));
            intent.putExtra(ChatConstant.KEY_CHAT_WITH_NAME, data.getString("user_service_name"));
            intent.putExtra(ChatConstant.KEY_CHAT_WITH_IMAGE, data.getString("user_img"));
            intent.putExtra(ChatConstant.KEY_CHAT_WITH_SERVICES_NAME, getString(R.string.customer));

        }
        // These order extras are added to every notification, chat included, and they overwrite
        // any values handleNow stored under the same keys.
        data.putSerializable("OrderStatus", OrderStatus.NEW);
        data.putInt("OrderID", orderId);
        data.putBoolean("OrderPerformAction", true);
        data.putBoolean("FormNotification", true);

        intent.putExtras(data);
        // One request code (REQ_CODE_NOTIFICATION, 0) plus FLAG_UPDATE_CURRENT means every
        // notification aimed at the same activity shares one PendingIntent. A newer notification
        // therefore replaces the extras that an older one opens with.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, Constant.REQ_CODE_NOTIFICATION,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // On Android O and later, the channel created below controls sound and importance. The
        // builder's setPriority and setSound only take effect on earlier versions.
        String channelId = getResources().getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setSound(defaultSoundUri, AudioManager.STREAM_NOTIFICATION)
                        .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                        .setContentIntent(pendingIntent);


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose ID already exists does not change its importance or sound.
            // Edits to these settings therefore don't reach devices where the channel was created
            // before.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Store app",
                    NotificationManager.IMPORTANCE_HIGH);

            channel.setSound(defaultSoundUri, new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build());

            notificationManager.createNotificationChannel(channel);
        }

        // The order ID doubles as the notification ID, so a second notification for order 42
        // replaces the first one instead of appearing beside it.
        notificationManager.notify(orderId, notificationBuilder.build());
    }

    /**
     * Returns -1 when notification_type is absent; a value that is not a number throws
     * NumberFormatException.
     */
    private int getNotificationType(RemoteMessage remote) {
        int type = -1;
        String dataVal = remote.getData().get("notification_type");
        Log.d(TAG, "getNotificationType :: Type : " + dataVal);
        if (dataVal != null) {
            type = Integer.parseInt(dataVal);
        }
        return type;
    }

    /**
     * Follows the same pattern for order_status: -1 when absent, an exception when the value is
     * not numeric.
     */
    private int getOrderStatus(RemoteMessage remote) {
        int orderStatus = -1;
        String orderData = remote.getData().get("order_status");
        if (orderData != null) {
            orderStatus = Integer.parseInt(orderData);
        }
        return orderStatus;
    }

    private int getOrderId(RemoteMessage remote) {
        int orderId = -1;
        String orderData = remote.getData().get("order_id");
        if (orderData != null) {
            orderId = Integer.parseInt(orderData);
        }
        return orderId;
    }


    /**
     * Unlike the key-specific getters, this also maps an empty string to -1 instead of throwing.
     * The else branch only repeats the initial value.
     */
    private int getInt(Map<String, String> data, String key) {
        int value = -1;

        if (data.containsKey(key)) {
            String text = data.get(key);
            if (!TextUtils.isEmpty(text)) {

                value = Integer.parseInt(text);
            }
        } else {
            value = -1;
        }
        return value;
    }

    private int getDeliveryStatus(RemoteMessage remote) {
        int deliveryStatus = -1;
        String deliveryData = remote.getData().get("order_delivery_status");
        if (deliveryData != null) {
            deliveryStatus = Integer.parseInt(deliveryData);
        }
        return deliveryStatus;
    }

    /**
     * LocalBroadcastManager delivers only to receivers registered in this process, so the order
     * bundle never leaves the app.
     */
    private void setBroadcast(Intent intent) {
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Compares each running process name with the package name and returns true on the first
     * match. It checks only that a process exists, not its importance or whether it is in the
     * foreground.
     */
    private boolean isAppOpen() {
        ActivityManager activityManager;
        boolean isAppRunning = false;

        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (int i = 0; i < appProcesses.size(); i++) {

            if (appProcesses.get(i).processName.equals(getPackageName())) {

                isAppRunning = true;
                break;

            }

        }

        return isAppRunning;
    }

}
