/*
 * Drives the store's home screen, order screen and push handling under Robolectric, checking what
 * the four order tabs show and how orders move between them. setUp prepares the seeded server and
 * login before each test and clears two static fields that would otherwise carry over from the
 * previous test. Most tests then call startHome, which waits until the home data has reached the
 * tab lists. Helpers read a tab's rows back as order numbers, tap views and idle the main looper
 * so posted work runs. Server state is changed through the API (serverMove) or read from the
 * Firebase database (db), and pushes are handed straight to the messaging service.
 */
package com.gardatec.store;

import static com.gardatec.store.TestSupport.await;
import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardatec.store.activity.MainActivity;
import com.gardatec.store.activity.SplashActivity;
import com.gardatec.store.activity.ViewOrderActivity;
import com.gardatec.store.fragments.AcceptedOrderFragment;
import com.gardatec.store.fragments.DispatchedOrderFragment;
import com.gardatec.store.fragments.NewOrderFragment;
import com.gardatec.store.fragments.ProcessingOrderFragment;
import com.gardatec.store.network.ApiClient;
import com.gardatec.store.service.MyFirebaseMessagingService;
import com.gardatec.store.utils.CommonUtil;
import com.gardatec.store.utils.Constant;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** Home screen jobs: the order tabs, moving orders, the order screen, the new-order push. */
@RunWith(InstallProvidersTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class HomeTest {

    /**
     * Short aliases for the four tab fragment types; rows() compares a type against NEW by
     * identity to pick that tab's own RecyclerView id.
     */
    private static final Class<NewOrderFragment> NEW = NewOrderFragment.class;
    private static final Class<AcceptedOrderFragment> ACCEPTED = AcceptedOrderFragment.class;
    private static final Class<ProcessingOrderFragment> PROCESSING = ProcessingOrderFragment.class;
    private static final Class<DispatchedOrderFragment> DISPATCHED = DispatchedOrderFragment.class;

    /**
     * Kept so a test can drive the home screen's lifecycle (pause, stop, destroy) after setup.
     */
    private ActivityController<MainActivity> homeController;
    private MainActivity main;
    /**
     * Set by openOrder; receiveResult has to be given the same intent the home screen started for
     * a result.
     */
    private Intent orderIntent;

    @Before
    public void setUp() throws IOException {
        TestSupport.freshServer();
        TestSupport.loginSeededStore();
        // Amounts on screen end with this currency, so a total of 12 reads "12 $".
        MyApp.appPref.setStoreCurrency("$");
        // With overlay permission granted, the overlay prompt stays hidden; only the overlay test
        // turns it off.
        ShadowSettings.setCanDrawOverlays(true);
        // Both fields are static and so outlive an activity: a player left from one test, or a
        // stale open-order flag, would change whether the next test's push rings or opens an order
        // screen.
        MainActivity.mMediaPlayer = null;
        ViewOrderActivity.isViewOrderOpen = false;
    }

    /** Robolectric starts each screen's ring volume at 0, a muted ring. */
    private static void ringOn(Activity screen) {
        ((AudioManager) screen.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
    }

    private void startHome() {
        // setup() runs create, start and resume; the controller is kept for lifecycle calls later.
        homeController = Robolectric.buildActivity(MainActivity.class).setup();
        main = homeController.get();
        // The seeded Dispatched tab holds three orders, so this wait ends only once the home data
        // has been loaded into that tab's list.
        await(() -> shown(DISPATCHED).size() == 3);
    }

    private View tabView(Class<? extends Fragment> type) {
        // Finds the tab by fragment type; if that fragment is not attached, null is returned and
        // rows() treats it as an empty tab.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }

    private List<View> rows(Class<? extends Fragment> type) {
        List<View> out = new ArrayList<>();
        View tab = tabView(type);
        if (tab == null) return out;
        // The New tab's list has a different view id from the other three tabs.
        RecyclerView rv = tab.findViewById(type == NEW ? R.id.rv_newOrders : R.id.rv_orders);
        // Only rows that have been laid out are children; the tall screen set in @Config lets the
        // short seeded lists be laid out whole.
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    /** The order numbers a tab shows, top down. */
    private List<String> shown(Class<? extends Fragment> type) {
        List<String> out = new ArrayList<>();
        // A row reads like "Order #ORD1001"; stripping the prefix leaves "ORD1001", the form the
        // tests compare against.
        for (View row : rows(type)) out.add(text(row, R.id.tv_order_no).replace("Order #", ""));
        return out;
    }

    private View row(Class<? extends Fragment> type, String orderNo) {
        // If the order is not shown, indexOf gives -1 and get() throws, so the test fails at the
        // lookup.
        return rows(type).get(shown(type).indexOf(orderNo));
    }

    /** Clicks a view, then lets ButterKnife's click debouncing and posted work run. */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Runs everything queued on the main looper, including work posted by the click handler.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Reads one database path once; the one-element arrays let the anonymous listener hand back a
     * value. await keeps polling until the callback sets the flag, and a path with no data returns
     * null.
     */
    private static Object db(String path) {
        Object[] value = new Object[1];
        boolean[] read = {false};
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
                read[0] = true;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        await(() -> read[0]);
        return value[0];
    }

    /**
     * Seeds one message thread and two chat-user entries for the store; only k1's receiver matches
     * the thread, so tests can check that ending an order's chat removes k1 and the thread but
     * leaves k2.
     */
    private static void seedChat() {
        DatabaseReference chat = FirebaseDatabase.getInstance().getReference().child("chat");
        chat.child("messages/p_101_u_502/m1/text").setValue("hi");
        chat.child("users/p_101/k1/receiver_id").setValue("u_502");
        chat.child("users/p_101/k2/receiver_id").setValue("u_503");
    }

    /** Another device moving an order on the server. */
    private static void serverMove(int orderId, int status) throws IOException {
        // A synchronous call made outside the app. In these tests, status 2 puts an order in
        // Accepted and status 5 puts it in Processing, and the app only shows the change after it
        // reloads.
        ApiClient.getApiInterface().updateOrderStatus(101, MyApp.appPref.getAccessToken(), 7, orderId, status, "")
                .execute();
    }

    /** Taps the order's row and opens the order screen it starts. */
    private ViewOrderActivity openOrder(Class<? extends Fragment> type, String orderNo) {
        // Tapping a row starts the order screen for a result. Robolectric only records that start,
        // so the screen is built here from the recorded intent.
        row(type, orderNo).performClick();
        orderIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        ViewOrderActivity order = Robolectric.buildActivity(ViewOrderActivity.class, orderIntent).setup().get();
        // Waits until the booking id ends with this order number, meaning the order's details have
        // loaded.
        await(() -> text(order, R.id.tv_viewOrderBookingId).endsWith(orderNo));
        return order;
    }

    /**
     * Pull to refresh: the layout calls its listener only at the end of a view animation, which
     * Robolectric never draws, so the listener the tab set is called as the finished pull would.
     */
    private static void pullToRefresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // The listener is a private field of the layout, so it is read by reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void homeShowsStoreAndTabsFromOneCallAndRefreshes() throws Exception {
        // Set before start so the start can write it under chat/fcm_token for this store.
        MyApp.appPref.setFireBaseToken("token-101");
        startHome();
        assertEquals("Corner Grocer", text(tabView(NEW), R.id.tv_storeName));
        assertEquals(asList("ORD1001", "ORD1002"), shown(NEW));
        assertEquals(singletonList("ORD1003"), shown(ACCEPTED));
        assertEquals(singletonList("ORD1004"), shown(PROCESSING));
        assertEquals(asList("ORD1005", "ORD1006", "ORD1007"), shown(DISPATCHED));
        TabLayout tabs = main.findViewById(R.id.tabs);
        // The tab at index 1 is Accepted, in the same order as the tab fragments.
        assertEquals("Accepted", tabs.getTabAt(1).getText().toString());

        // A row: customer, products, amount, payment, a scheduled order's schedule, the tab's action.
        View scheduled = row(NEW, "ORD1002");
        assertEquals("Priya Shah", text(scheduled, R.id.tv_order_customerName));
        assertEquals("Sourdough Bread x1, Butter Croissant x4", text(scheduled, R.id.tv_order_products));
        // The amount followed by the currency set in setUp.
        assertEquals("12 $", text(scheduled, R.id.tv_order_amount));
        assertEquals("Card", text(scheduled, R.id.tv_order_paymentType));
        assertEquals("2025-06-13 08:30", text(scheduled, R.id.tv_order_schedule));
        assertEquals(View.VISIBLE, scheduled.findViewById(R.id.ll_order_schedule).getVisibility());
        // An order with no schedule hides the schedule block that the scheduled order shows.
        assertEquals(View.GONE, row(NEW, "ORD1001").findViewById(R.id.ll_order_schedule).getVisibility());
        assertEquals("Dispatch", text(row(PROCESSING, "ORD1004"), R.id.tv_order_process));
        // Dispatched rows show no action buttons.
        assertEquals(View.GONE, row(DISPATCHED, "ORD1005").findViewById(R.id.ll_order_actions).getVisibility());

        // The same start signs in to Firebase and writes the push token for the chat.
        await(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
        assertEquals("s_owner@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        await(() -> "token-101".equals(db("chat/fcm_token/p_101/fcm_token")));

        // ORD1001 moves to Accepted on the server. Pulling to refresh on the Accepted tab then
        // also updates the New tab, which the last check shows.
        serverMove(1001, 2);
        pullToRefresh(tabView(ACCEPTED).findViewById(R.id.sf_orders));
        await(() -> shown(ACCEPTED).equals(asList("ORD1001", "ORD1003")));
        assertEquals(singletonList("ORD1002"), shown(NEW));
    }

    /**
     * A new-order push: notification type 1 with order status 1.
     */
    private static void push(String orderId) {
        Bundle data = new Bundle();
        data.putString("notification_type", "1");
        data.putString("order_status", "1");
        push(orderId, data);
    }

    private static void push(String orderId, Bundle data) {
        data.putString("order_id", orderId);
        data.putString("title", "New order");
        data.putString("message", "A new order is waiting");
        // The service is created by Robolectric and its handler is called directly on the test
        // thread, as a delivered message would be.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    private static Dialog dialog() {
        // Fails if no dialog has been shown; the dialog must also still be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void acceptRejectProcessAndDispatchFromTheTabs() {
        seedChat();
        startHome();
        // On a New row, the process button accepts the order, which moves it to the top of
        // Accepted.
        click(row(NEW, "ORD1001"), R.id.tv_order_process);
        await(() -> shown(ACCEPTED).equals(asList("ORD1001", "ORD1003")));
        assertEquals(singletonList("ORD1002"), shown(NEW));

        // An empty reason closes the dialog and rejects nothing: the chat stays too.
        click(row(NEW, "ORD1002"), R.id.tv_order_reject);
        // Confirms with the reason field left empty.
        click(dialog().getWindow().getDecorView(), R.id.tv_dialogPositive);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The full-screen progress overlay must not be left on after the empty confirm.
        assertEquals(View.GONE, tabView(NEW).findViewById(R.id.rl_progressbar_full).getVisibility());
        assertNotNull(db("chat/messages/p_101_u_502"));

        click(row(NEW, "ORD1002"), R.id.tv_order_reject);
        Dialog reject = dialog();
        ((EditText) reject.findViewById(R.id.edt_dialogInput)).setText("Out of stock");
        click(reject.getWindow().getDecorView(), R.id.tv_dialogPositive);
        // A reject with a reason removes the order from New and ends its chat: the matching thread
        // and the k1 user entry are both removed.
        await(() -> shown(NEW).isEmpty() && db("chat/messages/p_101_u_502") == null && db("chat/users/p_101/k1") == null);
        // The entry for the other receiver is left alone.
        assertEquals("u_503", db("chat/users/p_101/k2/receiver_id"));
        // With its last row gone, the New tab switches to its empty-list view.
        await(() -> tabView(NEW).findViewById(R.id.ll_layout_emptyRecord).getVisibility() == View.VISIBLE);

        // Accepted orders move to Processing, and Processing orders are dispatched, each at the
        // top of the next tab.
        click(row(ACCEPTED, "ORD1003"), R.id.tv_order_process);
        await(() -> shown(PROCESSING).equals(asList("ORD1003", "ORD1004")));
        assertEquals(singletonList("ORD1001"), shown(ACCEPTED));
        click(row(PROCESSING, "ORD1004"), R.id.tv_order_process);
        await(() -> shown(DISPATCHED).equals(asList("ORD1004", "ORD1005", "ORD1006", "ORD1007")));
        assertEquals(singletonList("ORD1003"), shown(PROCESSING));
    }

    @Test
    public void onlineSwitchChangesTheStoreStatusOnTheServer() throws IOException {
        startHome();
        SwitchCompat online = tabView(NEW).findViewById(R.id.switch_storeStatus);
        // The seeded store starts online.
        assertTrue(online.isChecked());
        online.performClick();
        // The stored status changes only after the server answers; a fresh login then confirms the
        // server side holds 0 as well.
        await(() -> MyApp.appPref.getStoreServiceCurrentStatus() == 0);
        assertEquals("Offline", text(tabView(NEW), R.id.tv_storeStatus));
        assertEquals(0, TestSupport.loginSeededStore().getServiceCurrentStatus());

        // Tapped, then the home screen is left before the answer comes.
        online.performClick();
        // The second toggle is still waiting for its answer when the screen is destroyed.
        homeController.pause().stop().destroy();
        // Waits for the call to finish, then idles so its late answer is handled within this test,
        // after the screen is gone.
        await(HomeTest::noCallInFlight);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** OkHttp counts a call as running until its answer is handed to the main looper. */
    private static boolean noCallInFlight() {
        try {
            // The Retrofit instance is a private static field of ApiClient, and its call factory
            // is the OkHttpClient whose dispatcher counts running calls.
            Field retrofit = ApiClient.class.getDeclaredField("retrofit");
            retrofit.setAccessible(true);
            return ((OkHttpClient) ((Retrofit) retrofit.get(null)).callFactory()).dispatcher().runningCallsCount() == 0;
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field makes the test fail instead of waiting forever.
            throw new AssertionError(e);
        }
    }

    @Test
    public void orderScreenShowsTheOrderAndMovesItOn() {
        seedChat();
        startHome();
        // ORD1001 is an unscheduled cash order with no driver, so its schedule and driver cards
        // stay hidden.
        ViewOrderActivity order = openOrder(NEW, "ORD1001");
        assertEquals("Alex Carter", text(order, R.id.tv_viewOrder_customerName));
        RecyclerView items = order.findViewById(R.id.rv_viewOrderItems);
        assertEquals("Paracetamol 500mg", text(items.getChildAt(0), R.id.tv_customer_orderedItemName));
        assertEquals(2, items.getChildCount());
        assertEquals("15 $", text(order, R.id.tv_viewOrderItemTotalValue));
        assertEquals("18.25 $", text(order, R.id.tv_rideDetailTotalValue));
        assertEquals("Cash", text(order, R.id.tv_viewOrderPaymentTypeValue));
        assertEquals(View.GONE, order.findViewById(R.id.cl_schedule_order_layout).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.card_viewDetail_deliveryPersonDetail).getVisibility());
        // The prescription link opens a dialog whose image loads asynchronously, hence the wait
        // for a drawable.
        click(order.getWindow().getDecorView(), R.id.ds_tv_delivery_prescription_link);
        ImageView prescription = dialog().findViewById(R.id.iv_prescription);
        await(() -> prescription.getDrawable() != null);

        View screen = order.getWindow().getDecorView();
        // Each positive tap moves the order one step. The loop waits for each status label before
        // the next tap, so no tap lands while a move is still in flight.
        for (String next : asList("Accepted", "Processing", "Dispatched")) {
            click(screen, R.id.tv_viewOrderDetail_positive);
            await(() -> text(order, R.id.tv_viewOrderStatus).equals(next));
        }
        // Once dispatched, the order screen hides its buttons and sets RESULT_OK.
        assertEquals(View.GONE, order.findViewById(R.id.cl_viewDetailButtons).getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
        // Hands the result to the home screen as onActivityResult would, which reloads the tabs
        // and puts ORD1001 at the top of Dispatched.
        shadowOf(main).receiveResult(orderIntent, Activity.RESULT_OK, shadowOf(order).getResultIntent());
        await(() -> shown(DISPATCHED).equals(asList("ORD1001", "ORD1005", "ORD1006", "ORD1007")));

        // A scheduled order, rejected here: cancelled, with no chat card and its chat ended.
        ViewOrderActivity scheduled = openOrder(NEW, "ORD1002");
        assertEquals("2025-06-13", text(scheduled, R.id.tv_schedule_date));
        assertEquals(View.VISIBLE, scheduled.findViewById(R.id.cl_schedule_order_layout).getVisibility());
        // The negative button rejects the order, which shows it as Cancelled and removes its chat
        // entries.
        click(scheduled.getWindow().getDecorView(), R.id.tv_viewOrderDetail_negative);
        await(() -> text(scheduled, R.id.tv_viewOrderStatus).equals("Cancelled") && db("chat/users/p_101/k1") == null);
        assertNull(db("chat/messages/p_101_u_502"));
        assertEquals(View.GONE, scheduled.findViewById(R.id.card_chat).getVisibility());

        // A dispatched order with its driver.
        ViewOrderActivity driven = openOrder(DISPATCHED, "ORD1006");
        assertEquals("Marco Diaz", text(driven, R.id.tv_viewOrder_deliveryPersonName));
        assertEquals(View.VISIBLE, driven.findViewById(R.id.card_viewDetail_deliveryPersonDetail).getVisibility());
    }

    @Test
    public void newOrderPushRingsOpensTheOrderAndReloadsTheTabs() {
        // No home screen is open here; the push posts a notification whose id is the order id,
        // 1001.
        push("1001");
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification(1001));

        // The service also starts the home screen; it is built from that same intent.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        ActivityController<MainActivity> opened = Robolectric.buildActivity(MainActivity.class, home);
        // The volume is set before setup because the ring starts during setup, and Robolectric
        // starts each screen muted.
        ringOn(opened.get());
        main = opened.setup().get();
        assertTrue(MainActivity.mMediaPlayer.isPlaying());
        // The home screen opens the pushed order's screen for a result.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(1001, intent.getIntExtra("OrderID", 0));
        ViewOrderActivity order = Robolectric.buildActivity(ViewOrderActivity.class, intent).setup().get();
        await(() -> "Alex Carter".equals(text(order, R.id.tv_viewOrder_customerName)));
        click(order.getWindow().getDecorView(), R.id.tv_viewOrderDetail_positive);
        // Accepting the order stops the ring, which leaves the static player null.
        await(() -> MainActivity.mMediaPlayer == null);

        // Passing the order screen's result back reloads the tabs, so ORD1001 joins Accepted and
        // New keeps one order.
        shadowOf(main).receiveResult(intent, shadowOf(order).getResultCode(), shadowOf(order).getResultIntent());
        await(() -> shown(ACCEPTED).equals(asList("ORD1001", "ORD1003")) && shown(NEW).size() == 1);

        // A delivery push (type 2) only notifies; its tap carries the delivery status.
        Bundle delivery = new Bundle();
        delivery.putString("notification_type", "2");
        delivery.putString("order_delivery_status", "3");
        push("1005", delivery);
        // The notification's tap intent is read from its PendingIntent, and it carries the
        // delivery status from the push.
        Intent tap = shadowOf(shadowOf(notifications).getNotification(1005).contentIntent).getSavedIntent();
        assertEquals(3, tap.getIntExtra(Constant.NOTIFICATION_DELIVERY_STATUS, -1));
    }

    @Test
    public void mutedRingStillOpensTheOrderAndTheNextRingPlays() {
        startHome();
        push("1001");
        // At the default volume of 0 no player is made, but the order screen is still opened for
        // the pushed id.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1001, shadowOf(main).getNextStartedActivityForResult().intent.getIntExtra("OrderID", 0));
        assertNull(MainActivity.mMediaPlayer);

        // With the ring volume up, the next push plays.
        ringOn(main);
        push("1002");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainActivity.mMediaPlayer.isPlaying());
    }

    @Test
    public void logoutFromTheDrawer() {
        startHome();
        View screen = main.getWindow().getDecorView();
        // The toolbar's back icon opens the navigation drawer that holds the log-out entry.
        click(screen, R.id.iv_toolbar_back);
        click(screen, R.id.ll_nav_logOut);
        // Confirming the dialog logs the store out and sends it back to the splash screen.
        click(dialog().getWindow().getDecorView(), R.id.tv_dialogPositive);
        assertFalse(MyApp.appPref.isStoreLogin());
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void overlayPromptLeadsToTheSettingAndGuideVideoOpens() {
        // Without overlay permission, the home screen shows a prompt whose button opens the
        // overlay setting for this package.
        ShadowSettings.setCanDrawOverlays(false);
        startHome();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(dialog().getWindow().getDecorView(), R.id.btn_Access);
        Intent setting = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, setting.getAction());
        assertEquals(Uri.parse("package:com.gardatec.store"), setting.getData());

        // The guide-video entry opens a view intent aimed at the YouTube app.
        click(main.getWindow().getDecorView(), R.id.ll_nav_guide_video);
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("com.google.android.youtube", video.getPackage());
    }

    @Test
    public void refusedMoveReloadsWhenTheOrderIsAlreadyProcessing() throws IOException {
        startHome();
        // ORD1003 is already in Processing on the server, so the app's move is refused. The tabs
        // then reload and show the server's state: ORD1003 leaves Accepted and joins Processing.
        serverMove(1003, 5);
        click(row(ACCEPTED, "ORD1003"), R.id.tv_order_process);
        await(() -> shown(PROCESSING).equals(asList("ORD1003", "ORD1004")));
        assertTrue(shown(ACCEPTED).isEmpty());
    }

    @Test
    public void pushWhileHomeIsOpenReloadsAndOpensOneOrderScreen() throws IOException {
        startHome();
        TabLayout tabs = main.findViewById(R.id.tabs);
        // Starts on the Processing tab; the push switches back to the New tab at index 0.
        tabs.getTabAt(2).select();
        ringOn(main);
        serverMove(1003, 5);
        push("1002");
        // The server-side move of ORD1003 only shows after the push reloads the tabs.
        await(() -> shown(PROCESSING).size() == 2);
        assertEquals(0, tabs.getSelectedTabPosition());
        assertTrue(MainActivity.mMediaPlayer.isPlaying());
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(1002, intent.getIntExtra("OrderID", 0));

        // While that order screen is open, another push opens neither the home nor a second one.
        Robolectric.buildActivity(ViewOrderActivity.class, intent).setup();
        shadowOf(main).clearNextStartedActivities();
        push("1001");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void completedOrderShowsItsSettlementAndEndsTheChat() {
        seedChat();
        // Order 1008 is opened straight from an intent, as a list row would open it, with the
        // label CommonUtil gives status 9.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewOrderActivity.class)
                .putExtra("OrderStatus", CommonUtil.checkOrderStatus(9)).putExtra("OrderID", 1008);
        ViewOrderActivity order = Robolectric.buildActivity(ViewOrderActivity.class, intent).setup().get();
        // A completed order shows its payment as settled and ends its chat, so the k1 entry and
        // the message thread are removed.
        await(() -> "Settled".equals(text(order, R.id.tv_viewOrderPaymentStatusValue)) && db("chat/users/p_101/k1") == null);
        assertEquals("Completed", text(order, R.id.tv_viewOrderStatus));
        assertEquals(View.GONE, order.findViewById(R.id.card_chat).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.cl_viewDetailButtons).getVisibility());
        assertNull(db("chat/messages/p_101_u_502"));
    }
}
