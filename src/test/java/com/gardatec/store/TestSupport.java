package com.gardatec.store;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gardatec.store.models.Authentication.AuthModel;
import com.gardatec.store.network.ApiClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.shadows.ShadowMediaPlayer;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import storeserver.StoreServer;

/** What every test shares: the stand-in server, a clean start, the seeded login, waiting. */
public final class TestSupport {

    /** The seeded store's login (stubs/server/store-seed.json). */
    public static final String CONTACT = "+15550100";
    public static final String PASSWORD = "store1234";

    private static StoreServer server;

    private TestSupport() {
    }

    /**
     * The stand-in server, started once per test JVM: ApiClient reads its URLs only once. Each call
     * reseeds it and clears the Firebase stand-ins, so every test starts from the same state.
     */
    public static StoreServer freshServer() {
        answerOnMainLooper();
        clicksEnabled();
        noEarlierReceivers();
        if (server == null) {
            server = StoreServer.start(0);
            System.setProperty("store.api.url", server.apiUrl());
            System.setProperty("fcm.api.url", server.fcmUrl());
        }
        server.reset();
        FirebaseDatabase.getInstance().getReference().removeValue();
        FirebaseAuth.getInstance().signOut();
        // Robolectric's MediaPlayer plays only what the host registers (the ring tone here).
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        return server;
    }

    /**
     * Retrofit picks its platform by java.vm.name: on the JVM it answers enqueue() on OkHttp's
     * threads, on a device through the main looper. Its platform is chosen once, when its class is
     * loaded, so it is loaded here as a device's (in each sandbox), leaving OkHttp's platform as is.
     */
    private static void answerOnMainLooper() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, TestSupport.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * ButterKnife's click listeners take one click per main-looper turn: a click posts the turn
     * that lets clicks in again. The looper reset between tests drops it when a test ends right
     * after a click, which would swallow every later test's clicks; a new start lets clicks in.
     */
    private static void clicksEnabled() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * LocalBroadcastManager keeps one instance for the JVM, holding the receivers of the screens
     * that earlier tests left open; a new start begins with none.
     */
    private static void noEarlierReceivers() {
        try {
            Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the seeded store in with the real login call and keeps its account as the app does. */
    public static AuthModel loginSeededStore() throws IOException {
        MyApp.appPref.setLanguageCode("en");
        AuthModel auth = ApiClient.getApiInterface().login("email", "", CONTACT, PASSWORD, null, null, 1,
                "en", "0", "").execute().body();
        MyApp.appPref.setStoreID(auth.getStoreId());
        MyApp.appPref.setAccessToken(auth.getAccessToken());
        MyApp.appPref.setStoreServiceID(auth.getStoreServiceId());
        MyApp.appPref.setStoreServiceCatName(auth.getServiceCategoryName());
        MyApp.appPref.setStoreName(auth.getStoreName());
        MyApp.appPref.setStoreEmail(auth.getEmail());
        MyApp.appPref.setStoreNumber(auth.getContactNumber());
        MyApp.appPref.setStoreServiceCurrentStatus(auth.getServiceCurrentStatus());
        MyApp.appPref.setLoginType(auth.getLoginType());
        MyApp.appPref.setStoreOwnerName(auth.getProviderName());
        MyApp.appPref.setStoreOwnerGender(auth.getProviderGender());
        return auth;
    }

    /**
     * Runs the main looper, moving its clock on, until the condition holds: Retrofit and the
     * Firebase stand-in answer on the main thread, some screens post with a delay.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
