/*
 * Checks where SplashActivity sends the user. With no language code set it goes to the language
 * and currency screen, with a language but no store id it goes to login, and with both it goes to
 * the home screen. Each nextScreen call builds a fresh splash and reads the first activity it
 * started, while the preferences set between calls carry over.
 */
package com.gardatec.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.gardatec.store.activity.LoginActivity;
import com.gardatec.store.activity.MainActivity;
import com.gardatec.store.activity.SelectLanguageAndCurrency;
import com.gardatec.store.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Where the launcher sends a new install, a returning store and a logged-in one. */
@RunWith(InstallProvidersTestRunner.class)
public class SplashActivityTest {

    private String nextScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void routesByLanguageAndLogin() {
        assertEquals(SelectLanguageAndCurrency.class.getName(), nextScreen());
        MyApp.appPref.setLanguageCode("en");
        assertEquals(LoginActivity.class.getName(), nextScreen());
        MyApp.appPref.setStoreID(1);
        assertEquals(MainActivity.class.getName(), nextScreen());
    }
}
