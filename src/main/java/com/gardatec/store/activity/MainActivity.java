/*
 * Runs the store owner's order dashboard: a drawer menu and four tabbed order lists (new,
 * accepted, processing, dispatched) filled from one HomeModel. Server responses, a returning
 * ViewOrderActivity and fragment callbacks all feed homeOrderResponse, which caches the four lists
 * and pushes them to the fragments. A local "MyStoreData" broadcast triggers a refresh and, for a
 * new order, rings and opens the order view. A notification launch with a valid order ID defers
 * setup until ViewOrderActivity returns RESULT_OK. It also signs into Firebase, asks for the
 * overlay permission and keeps one static looping ring player.
 */
package com.gardatec.store.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.gardatec.store.MyApp;
import com.gardatec.store.R;
import com.gardatec.store.adapters.ViewPagerAdapter;
import com.gardatec.store.custom_view.CustomTabLayout;
import com.gardatec.store.custom_view.SimpleDialog;
import com.gardatec.store.fragments.AcceptedOrderFragment;
import com.gardatec.store.fragments.DispatchedOrderFragment;
import com.gardatec.store.fragments.NewOrderFragment;
import com.gardatec.store.fragments.ProcessingOrderFragment;
import com.gardatec.store.interfaces.OrderActionInterface;
import com.gardatec.store.models.home_pojo.HomeModel;
import com.gardatec.store.models.home_pojo.Orders;
import com.gardatec.store.network.ApiClient;
import com.gardatec.store.utils.CommonUtil;
import com.gardatec.store.utils.FirebaseUpdateTokenUtil;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity implements OrderActionInterface {

    /**
     * Request code for ViewOrderActivity; onActivityResult matches it to apply the returned order
     * lists and run initialization.
     */
    public static final int ACTIVITY_CODE = 102;
    private static final String TAG = "MainActivity";
    /**
     * Request code for the system overlay settings screen; a result with this code re-checks the
     * permission.
     */
    private final int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 12345;
    private SimpleDialog simpleDialog;
    private ViewPagerAdapter adapter;
    /**
     * Last lists received from the server, kept so onTabVisible can re-push them; null until the
     * first successful response.
     */
    private List<Orders> pendingOrders, acceptedOrders, processingOrder, dispatchedOrder;
    /**
     * Holds the overlay permission prompt so onActivityResult can dismiss it once the permission
     * is granted.
     */
    private AlertDialog alertDialog;
    private NewOrderFragment newOrderFragment;
    private AcceptedOrderFragment acceptedOrderFragment;
    private ProcessingOrderFragment processingOrderFragment;
    private DispatchedOrderFragment dispatchedOrderFragment;
    /**
     * Created once; its null check in initialization keeps a second run from adding another drawer
     * listener.
     */
    private ActionBarDrawerToggle toggle;

    /**
     * Static, so one ring player is shared by every instance of this activity and outlives
     * recreation; null when the ring volume was zero at creation time.
     */
    public static MediaPlayer mMediaPlayer;

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tabs)
    CustomTabLayout tabLayout;
    @BindView(R.id.ll_nav_changePassword)
    LinearLayout llNavChangePassword;
    @BindView(R.id.iv_nav_imageView)
    ImageView ivNavImageView;
    @BindView(R.id.tv_nav_name)
    TextView tvNavName;
    @BindView(R.id.tv_nav_version)
    TextView tvNavVersion;

    /**
     * Non-null only after the receiver was registered, so it doubles as the registration flag
     * checked in initialization and onDestroy.
     */
    LocalBroadcastManager localBroadcastManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // When getIntentData returns true, ViewOrderActivity opens first and initialization waits
        // for its RESULT_OK in onActivityResult.
        if (!getIntentData()) {
            initialization();
        }
    }

    /**
     * Builds the shared ring player from the raw ring tone resource on the ring stream; does
     * nothing if a player already exists.
     */
    private void mediaPlayerInit() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.rang_tone);
            try {
                mMediaPlayer.setDataSource(this, uri);
                AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // The ring volume decides whether a player is kept at all; prepare runs
                // synchronously, so a kept player can start as soon as this returns.
                if (manager.getStreamVolume(AudioManager.STREAM_RING) != 0) {
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                    mMediaPlayer.prepare();
                    mMediaPlayer.setLooping(true);
                } else {
                    // With the ring muted no player is kept, so the next ring builds one again.
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * this method is for get Intent data from notification
     */
    private boolean getIntentData() {
        Bundle extras = getIntent().getExtras();
        Log.d(TAG, "getIntentData:extras " + extras);
        // Stays true only when FormNotification is set and OrderID is above zero; for example
        // FormNotification true with OrderID 0 is reset to false, so onCreate runs the normal
        // initialization.
        boolean fromNotification = false;
        if (extras != null) {
            fromNotification = extras.getBoolean("FormNotification");

            if (fromNotification) {
                Log.d(TAG, "getIntentData:fromNotification ");
                if (extras.getInt("OrderID", 0) > 0) {
                    fromNotification(extras);
                } else {
                    fromNotification = false;
                }
            }
        }
        return fromNotification;
    }

    /**
     * Forwards all notification extras to ViewOrderActivity unchanged, and status 1 also starts
     * the ring; called from getIntentData and from the broadcast receiver.
     */
    private void fromNotification(Bundle extras) {
        int orderStatus = extras.getInt("NotificationOrderStatus", 0);
        Log.d(TAG, "fromNotification: " + orderStatus);
        // The order ID check is repeated here because the broadcast receiver path has not made it.
        if (extras.getInt("OrderID", 0) > 0) {
            if (orderStatus == 1) {
                playRing();
            }
            Intent intent = new Intent(getApplicationContext(), ViewOrderActivity.class);
            intent.putExtras(extras);
            startActivityForResult(intent, ACTIVITY_CODE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so name and photo changes made in other screens appear when the
        // user returns; an empty image path keeps whatever the view already shows.
        String storeImage = MyApp.appPref.getStoreOwnerImage();
        String storeOwnerName = MyApp.appPref.getStoreOwnerName();
        tvNavName.setText(storeOwnerName);
        if (!TextUtils.isEmpty(storeImage)) {
            // A target height of 0 with width 500 lets Picasso keep the aspect ratio; a failed
            // load shows the default store user drawable.
            Picasso.get().load(storeImage).resize(500, 0).error(R.drawable.store_user).into(ivNavImageView);
        }
    }


    /**
     * handling the data and response after activity show
     *
     * @param requestCode request code the activity was started with
     * @param resultCode  result code returned by the activity
     * @param data        Intent data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode + "," + resultCode + "," + data);
        // initialization runs here only on RESULT_OK; a returned "OrderList" HomeModel is applied
        // first and is followed by the fresh orders request that initialization sends.
        if (requestCode == ACTIVITY_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Serializable serializableExtra = data.getSerializableExtra("OrderList");
                    Log.d(TAG, "onActivityResult: " + serializableExtra);
                    if (serializableExtra != null) {
                        homeOrderResponse((HomeModel) serializableExtra);
                    }
                }
                initialization();
            }
        } else if (requestCode == ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE) {
            // If the user came back without granting, checkSystemAlertWindowPermission shows the
            // prompt again after its delay, so the prompt repeats until the permission is granted.
            if (!Settings.canDrawOverlays(this)) {
                checkSystemAlertWindowPermission();
            } else {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is set only by initialization, so an activity that never initialized has no
        // receiver to unregister.
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(mMessageReceiver);
        }
    }

    /**
     * Can run twice, from onCreate and from onActivityResult. The drawer toggle, the pager and the
     * broadcast receiver guard themselves so that none is created twice.
     */
    private void initialization() {
        // The permission prompt is posted with a delay, so the rest of setup continues meanwhile.
        checkSystemAlertWindowPermission();
        firebaseAuth();
        // Rebuilt on each run; showLogoutDialog uses whichever instance was built last.
        simpleDialog = new SimpleDialog(this);
        new FirebaseUpdateTokenUtil().execute();

        if (toggle == null) {
            toggle = new ActionBarDrawerToggle(this, drawerLayout, null,
                    R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawerLayout.addDrawerListener(toggle);
        }
        toggle.syncState();

        mediaPlayerInit();

        // Any login type other than "email" hides the change-password entry; nothing here makes it
        // visible again.
        if (!MyApp.appPref.getLoginType().equals("email")) {
            llNavChangePassword.setVisibility(View.GONE);
        }
        prepareToolbar();
        // The pager must exist before the orders request below, because showSnackToast calls
        // orderListError, which updates all four fragments without null checks.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        tvNavVersion.setText(CommonUtil.getVersionCodeAndName());
        getOrdersApiCall();



        if (localBroadcastManager == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(this);
            // Receives "MyStoreData" broadcasts for the life of the activity, until onDestroy
            // unregisters it.
            localBroadcastManager.registerReceiver(mMessageReceiver, new IntentFilter("MyStoreData"));
        }
    }

    /**
     * Only NotificationType 1 is acted on; missing keys default to -1 and match no case.
     */
    BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive: " + intent);
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras == null) return;
                int notificationType = extras.getInt("NotificationType", -1);
                if (notificationType == 1) {
                    int orderStatus = extras.getInt("NotificationOrderStatus", -1);
                    // Every type-1 broadcast refreshes the lists; status 1 also selects the first
                    // tab, which setupViewPager fills with the new-order fragment, and opens the
                    // order unless ViewOrderActivity reports itself open.
                    getOrdersApiCall();
                    if (orderStatus == 1) {
                        focusTab(0);
                        if (!ViewOrderActivity.isViewOrderOpen) {
                            Log.d(TAG, "onReceive:fromNotification ");
                            fromNotification(extras);
                        }
                    }
                }
            }

        }
    };

    private void prepareToolbar() {
        tvToolbarTitle.setText(getString(R.string.storeApp));
        tvToolbarTitle.setGravity(Gravity.CENTER);
        ivToolbarBack.setImageResource(R.drawable.ic_drawer);
    }

    /**
     * Runs once per activity instance because of the adapter check; the tab order added here (new,
     * accepted, processing, dispatched) is what focusTab(0) relies on.
     */
    private void setupViewPager(ViewPager viewPager) {
        if (adapter != null) return;
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        newOrderFragment = new NewOrderFragment();
        acceptedOrderFragment = new AcceptedOrderFragment();
        processingOrderFragment = new ProcessingOrderFragment();
        dispatchedOrderFragment = new DispatchedOrderFragment();
        adapter.addFragment(newOrderFragment, getString(R.string.tabNew));
        adapter.addFragment(acceptedOrderFragment, getString(R.string.tabAccepted));
        adapter.addFragment(processingOrderFragment, getString(R.string.tabProcessing));
        adapter.addFragment(dispatchedOrderFragment, getString(R.string.tabDisPatched));

        viewPager.setAdapter(adapter);
        // A limit of 4 with four pages keeps every fragment alive, so updateData can reach pages
        // that are not on screen.
        viewPager.setOffscreenPageLimit(4);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.iv_toolbar_back, R.id.ll_nav_live_chat, R.id.ll_nav_profile, R.id.ll_nav_earning_orders,
            R.id.ll_nav_logOut, R.id.ll_nav_setting, R.id.ll_nav_changePassword, R.id.ll_nav_pref,
            R.id.ll_nav_product, 2131296617, R.id.ll_nav_guide_video, R.id.ll_nav_offers})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_back:
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.ll_nav_live_chat:
                startActivity(new Intent(this, ChatHistoryActivity.class));
                break;
            case R.id.ll_nav_changePassword:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.ll_nav_profile:
                startActivity(new Intent(this, EditProfileActivity.class));
                break;
            case R.id.ll_nav_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.ll_nav_product:
                startActivity(new Intent(this, ProductActivity.class));
                break;
            case R.id.ll_nav_earning_orders:
                startActivity(new Intent(this, OrderHistoryActivity.class));
                break;
            case R.id.ll_nav_offers:
                startActivity(new Intent(this, OfferActivity.class));
                break;
            case R.id.ll_nav_pref:
                Intent intent = new Intent(this, SelectLanguageAndCurrency.class);
                intent.putExtra("isTrue", true);
                startActivity(intent);
                break;
            case R.id.ll_nav_guide_video:
                openGuideVideo();
                break;
            case R.id.ll_nav_logOut:
                showLogoutDialog();
                break;
        }
        // After any handled click the drawer is closed if it is open, so returning from the opened
        // screen shows the dashboard.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }


    /**
     * Reads the store ID, access token and store service ID from preferences on every call, so a
     * changed login is picked up; Retrofit delivers the callback on the main thread, where
     * homeOrderResponse touches views.
     */
    private void getOrdersApiCall() {
        int storeID = MyApp.appPref.getStoreID();
        String accessToken = MyApp.appPref.getAccessToken();
        int storeServiceID = MyApp.appPref.getStoreServiceID();
        Log.d(TAG, "getOrdersApiCall:  storeID " + storeID + " storeServiceID " + storeServiceID);
        ApiClient.getApiInterface().getOrders(storeID, accessToken, storeServiceID).enqueue(new Callback<HomeModel>() {
            @Override
            public void onResponse(Call<HomeModel> call, Response<HomeModel> response) {
                Log.d(TAG, "onResponse: " + response);
                // A successful response with a body goes to homeOrderResponse; an HTTP error or
                // empty body shows the server error and clears all tabs through showSnackToast.
                if (response.isSuccessful()) {
                    HomeModel body = response.body();
                    Log.d(TAG, "onResponse: " + body);
                    if (body != null) {
                        homeOrderResponse(body);
                    } else {
                        showSnackToast(getResources().getString(R.string.api_Server_error));
                    }
                } else {
                    showSnackToast(getResources().getString(R.string.api_Server_error));
                }
            }

            @Override
            public void onFailure(Call<HomeModel> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.getMessage());
                // Network or parsing failures show a separate message but clear the tabs the same
                // way.
                showSnackToast(getResources().getString(R.string.api_fail_error));
            }
        });
    }

    /**
     * The server answers a status change with the full HomeModel, so all four lists refresh from
     * this response without a second request.
     */
    private void updateOrderStatus(int orderID, int updateStatus, String rejectedReason) {
        int storeID = MyApp.appPref.getStoreID();
        String accessToken = MyApp.appPref.getAccessToken();
        int storeServiceID = MyApp.appPref.getStoreServiceID();
        ApiClient.getApiInterface().updateOrderStatus(storeID, accessToken, storeServiceID, orderID, updateStatus, rejectedReason).enqueue(new Callback<HomeModel>() {
            @Override
            public void onResponse(Call<HomeModel> call, Response<HomeModel> response) {
                Log.d(TAG, "onResponse: " + response);
                if (response.isSuccessful()) {
                    HomeModel body = response.body();
                    Log.d(TAG, "onResponse: " + body);
                    if (body != null) {
                        homeOrderResponse(body);
                    } else {
                        showSnackToast(getResources().getString(R.string.api_Server_error));
                    }
                } else {
                    showSnackToast(getResources().getString(R.string.api_Server_error));
                }
            }

            @Override
            public void onFailure(Call<HomeModel> call, Throwable t) {
                showSnackToast(getResources().getString(R.string.api_fail_error));
            }
        });
    }

    @Override
    public void onStatusChange(int orderID, int updateStatus, String rejectedReason) {
        Log.d(TAG, "onStatusChange:  updateStatus=> " + updateStatus + " rejectedReason=> " + rejectedReason + " orderId=> " + orderID);
        // Status changes reported through OrderActionInterface go straight to the server;
        // rejectedReason is passed through unchanged.
        updateOrderStatus(orderID, updateStatus, rejectedReason);
    }

    @Override
    public void onTabVisible(Fragment currentVisibleFragment) {
        // Compares by identity against the fragments built in setupViewPager and sends the cached
        // list, which is null before the first successful response.
        if (currentVisibleFragment == newOrderFragment) {
            newOrderFragment.updateData(pendingOrders);
        }
        if (currentVisibleFragment == acceptedOrderFragment) {
            acceptedOrderFragment.updateData(acceptedOrders);
        }
        if (currentVisibleFragment == processingOrderFragment) {
            processingOrderFragment.updateData(processingOrder);
        }
        if (currentVisibleFragment == dispatchedOrderFragment) {
            dispatchedOrderFragment.updateData(dispatchedOrder);
        }
    }

    @Override
    public void onOrderListChange(HomeModel homeModel) {
        // Null models are ignored; others take the same path as a server response.
        if (homeModel != null) {
            homeOrderResponse(homeModel);
        }
    }

    @Override
    public void onOrderRefreshed() {
        // A refresh request from a fragment refetches all four lists.
        getOrdersApiCall();
    }


    private void homeOrderResponse(HomeModel body) {
        Log.d(TAG, "homeOrderResponse: " + body.toString());
        int apiStatus = body.getStatus();
        String msg = CommonUtil.getApiMsg(this, body.getMessageCode());
        // CommonUtil.apiStatus decides from the status code and message whether the lists in this
        // model are used.
        if (CommonUtil.apiStatus(this, apiStatus, msg, true)) {
            pendingOrders = body.getPendingOrders();
            acceptedOrders = body.getAcceptedOrders();
            processingOrder = body.getProcessingOrder();
            dispatchedOrder = body.getDispatchedOrder();

            Log.d(TAG, "onResponse:pendingOrders " + pendingOrders);
            Log.d(TAG, "onResponse:acceptedOrders " + acceptedOrders);
            Log.d(TAG, "onResponse:processingOrder " + processingOrder);
            Log.d(TAG, "onResponse:dispatchedOrder " + dispatchedOrder);

            // Null checks are needed because this can run from onActivityResult before
            // setupViewPager has created the fragments; the cached fields stay set for later use
            // by onTabVisible.
            if (newOrderFragment != null) {
                newOrderFragment.updateData(pendingOrders);
            }
            if (acceptedOrderFragment != null) {
                acceptedOrderFragment.updateData(acceptedOrders);
            }
            if (processingOrderFragment != null) {
                processingOrderFragment.updateData(processingOrder);
            }
            if (dispatchedOrderFragment != null) {
                dispatchedOrderFragment.updateData(dispatchedOrder);
            }
        } else {
            // On a failed status, order status 5 or 9 refetches the lists and shows the message
            // while keeping the current lists; any other value shows the message and clears every
            // tab.
            int orderStatus = body.getOrderStatus();
            if (orderStatus == 5 || orderStatus == 9) {
                getOrdersApiCall();
                CommonUtil.snackBarToast(tvToolbarTitle, msg);
            } else {
                showSnackToast(msg);
            }
        }
    }

    /**
     * Shows the message anchored on the toolbar title, then empties all four tabs, so an error
     * leaves no stale orders on screen.
     */
    private void showSnackToast(String msg) {
        CommonUtil.snackBarToast(tvToolbarTitle, msg);
        orderListError();
    }

    private void orderListError() {
        // Passing null tells each fragment there is no data; all four fragments must already
        // exist.
        newOrderFragment.updateData(null);
        acceptedOrderFragment.updateData(null);
        processingOrderFragment.updateData(null);
        dispatchedOrderFragment.updateData(null);
    }

    private void focusTab(int pos) {
        TabLayout.Tab tab = tabLayout.getTabAt(pos);
        // An index past the tab count yields null and is ignored.
        if (tab != null) {
            tab.select();
        }
    }


    /**
     * this method is for play new order ring
     */
    private void playRing() {
        // The player may still be null after this when the ring volume is zero, and then no sound
        // plays.
        if (mMediaPlayer == null) {
            mediaPlayerInit();
        }
        Log.d(TAG, "playRing:playing " + (mMediaPlayer != null && mMediaPlayer.isPlaying()));
        Log.d(TAG, "playRing:mpay " + mMediaPlayer);
        // Skips starting when already playing, so repeated notifications do not restart the tone.
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            Log.d(TAG, "playRing: start");
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();
        }

    }

    private void showLogoutDialog() {
        // The listener closes the dialog for both buttons; only the positive one calls
        // CommonUtil.logOutFromApp.
        simpleDialog.setTitle(getString(R.string.logout))
                .setMessage(getString(R.string.log_out_dialog_title))
                .setPositiveButton(getString(R.string.logout))
                .setNegativeButton(getString(R.string.cancel)).setInputField(null)
                .setButtonClickListener((isPositive, input) -> {
                    if (isPositive) {
                        CommonUtil.logOutFromApp(this);
                    }
                    simpleDialog.showDialog(false);
                }).setNegativeButton(getString(R.string.cancel)).showDialog(true);
    }

    private void openGuideVideo() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.youtube.com/channel/YOUR_CHANNEL_ID"));
        // setPackage limits the view intent to the YouTube app, so no browser or chooser handles
        // it.
        intent.setPackage("com.google.android.youtube");
        startActivity(intent);
    }

    /**
     * Signs into Firebase only when no user is cached; the email is the store email with an "s_"
     * prefix.
     */
    private void firebaseAuth() {
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = mAuth.getCurrentUser();
        Log.d(TAG, "firebaseAuth:currentUser " + currentUser);
        if (currentUser == null) {
            String email = "s_" + MyApp.appPref.getStoreEmail();
            String password = "YOUR_FIREBASE_PASSWORD";
            mAuth.signInWithEmailAndPassword(email, password)
                    .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            if (task.isSuccessful()) {
                                Log.d(TAG, "createUserWithEmail:success");
                            } else {
                                // sign in failed, so create the account instead
                                firebaseAuth("s_" + MyApp.appPref.getStoreEmail());
                                Log.w(TAG, "createUserWithEmail:failure", task.getException());
                            }
                        }
                    });

        }
    }

    /**
     * Signs out first, which leaves no current user, so the check below passes and account
     * creation is tried with the given email; a failure is only logged.
     */
    private void firebaseAuth(String email) {
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        mAuth.signOut();
        FirebaseUser currentUser = mAuth.getCurrentUser();
        Log.d(TAG, "firebaseAuth:currentUser " + currentUser);
        if (currentUser == null) {
            String password = "YOUR_FIREBASE_PASSWORD";
            mAuth.createUserWithEmailAndPassword(email, password)
                    .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            if (task.isSuccessful()) {
                                Log.d(TAG, "createUserWithEmail:success");
                            } else {
                                Log.d(TAG, "createUserWithEmail:failure", task.getException());
                            }
                        }
                    });

        }
    }


    /**
     * Below API 23 (M) nothing is asked; otherwise the prompt is posted 1000 ms later on a Handler
     * bound to the calling thread's looper, here the main thread.
     */
    private void checkSystemAlertWindowPermission() {
        if (!CommonUtil.checkAlertWindowPermission(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                new Handler().postDelayed(() -> showPermissionDialog(), 1000);
            }
        }
    }

    private void showPermissionDialog() {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_permission, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        alertDialog = builder.create();
        // Not cancelable, so the Access button is the only way out.
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        if (window != null) {
            // A transparent window background means only the inflated layout's own background
            // shows.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Log.d(TAG, "showPermissionDialog: ");
        alertDialog.show();
        view.findViewById(R.id.btn_Access).setOnClickListener(view1 -> {
            alertDialog.dismiss();
            // The manufacturer is compared in lowercase with Locale.ROOT so the device locale
            // cannot change the match; a matching device gets an explanation dialog whose button
            // runs applyMiuiPermission, others go straight to the system overlay settings for this
            // package.
            if ("xiaomi".equals(Build.MANUFACTURER.toLowerCase(Locale.ROOT))) {
                try {
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.enable_permission_title)
                            .setMessage(R.string.enable_permission_desc)
                            .setPositiveButton(R.string.settings_permission,
                                    (dialog, which) -> applyMiuiPermission(this))
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setCancelable(false)
                            .show();
                } catch (Exception e) {
                    Log.d("TAG", "checkPermission:====== " + e.getMessage());
                }
            } else {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName())),
                        ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE);
            }

        });
    }

    /**
     * Runs the getprop shell command and returns its first output line; the result is null if the
     * command throws an IOException or prints nothing, and finally closes the reader on both
     * paths.
     */
    private static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Log.d(TAG, "Unable to read system property " + propName, ex);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Log.d(TAG, "Exception while closing InputStream", e);
                }
            }
        }
        return line;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void applyMiuiPermission(Activity context) {
        int hostVersionCode = getMiuiVersion();
        Log.d(TAG, "applyMiuiPermission: " + hostVersionCode);
        // Versions other than 7 or 8, including -1 for a missing or unparsable version, fall back
        // to the standard overlay settings screen.
        if (hostVersionCode == 7) {
            // The vendor editor screens are started with startActivity, not for a result, so
            // onActivityResult does not re-check the permission after them.
            goToMiuiPermissionActivity_V7(context);
        } else if (hostVersionCode == 8) {
            goToMiuiPermissionActivity_V8(context);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName())),
                        ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE);
            }
            Log.d(TAG, "this is a special MIUI rom version, its version code " + hostVersionCode);
        }
    }

    /**
     * this method is if MIUI version 7
     *
     * @param context Activity
     */
    private void goToMiuiPermissionActivity_V7(Context context) {
        // Targets an explicit activity in the security center package, passing this package as
        // "extra_pkgname" with the new-task flag; if nothing resolves, only a log line is written.
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
        intent.putExtra("extra_pkgname", context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isIntentAvailable(intent, context)) {
            startActivity(intent);
        } else {
            Log.d(TAG, "Intent is not available!");
        }
    }

    /**
     * this method is for is intent available or not
     *
     * @param intent  intent to resolve
     * @param context context used to query the package manager
     * @return true if an activity can handle the intent
     */
    private boolean isIntentAvailable(Intent intent, Context context) {
        // Only default-category activities count because of MATCH_DEFAULT_ONLY; a null intent
        // returns false without querying the package manager.
        return intent != null && context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * this method is if MIUI version 8
     *
     * @param context Activity
     */
    private void goToMiuiPermissionActivity_V8(Context context) {
        // Same as the version 7 path except for the target activity class.
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        intent.putExtra("extra_pkgname", context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isIntentAvailable(intent, context)) {
            startActivity(intent);
        } else {
            Log.d(TAG, "Intent is not available!");
        }
    }

    /**
     * this method is for get the MIUI version code
     *
     * @return MIUI version
     */
    private int getMiuiVersion() {
        // For example a value "V8" loses its first character and parses to 8; an empty value
        // throws in substring and a non-numeric rest throws in parseInt, both caught, giving -1.
        String version = getSystemProperty("ro.miui.ui.version.name");
        if (version != null) {
            try {
                return Integer.parseInt(version.substring(1));
            } catch (Exception e) {
                Log.d(TAG, "get miui version code error, version : " + version);
                Log.d(TAG, Log.getStackTraceString(e));
            }
        }
        return -1;
    }
}
