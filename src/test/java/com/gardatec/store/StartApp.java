/*
 * Runs the app's launch path once under Robolectric and prints what the first real screen shows.
 * start() resets the test server, builds SplashActivity, takes the intent it started, and builds
 * that activity from the same intent. It then runs the main looper once and prints every visible
 * text or hint, depth first.
 */
package com.gardatec.store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardatec.store.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The start command of the README (not one of the tests): starts the stand-in server, launches
 * MyApp and SplashActivity in Robolectric, opens the screen it leads to and prints what it shows.
 */
@RunWith(InstallProvidersTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        TestSupport.freshServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The started component is loaded by class name so that Robolectric can build it with the
        // intent Splash actually sent.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, next).setup().get();
        // The condition is already true, so this runs exactly one 100 ms main-looper turn, letting
        // posted work and network answers land before printing.
        TestSupport.await(() -> true);
        System.out.println("Screen: " + screen.getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown is false for any view with a hidden ancestor, so a hidden group's whole subtree
        // is skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint; nothing is printed when both are empty or the
            // hint is null.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) System.out.println("  " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
