/*
 * Robolectric tests launch SplashActivity and check the code gate in front of MainActivity. The
 * typed code is compared with the string stored under the preference key passwordst; a match sets
 * the boolean preference password and, about a second later, starts MainActivity and finishes the
 * splash, while a later launch with that boolean already set skips the code field. launch and type
 * each let the app run on for 100 ms, so that posted work and text listeners finish before any
 * assertion.
 */
package com.evmetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.mukesh.OtpView;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import settings.GlobalSettings;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The default shared preferences belong to the application, so the tests write and read them
     * through this one instance.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private SplashActivity launch() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Phone.run(100);
        return splash;
    }

    private static TextView des(SplashActivity splash) {
        return splash.findViewById(R.id.des);
    }

    private static void type(SplashActivity splash, String code) throws Exception {
        // Setting the whole code at once triggers the check, as typing the last digit would.
        splash.otpView.setText(code);
        Phone.run(100);
    }

    /** A stored password on a phone that has not been unlocked yet. */
    private void storePassword(String password) {
        // commit rather than apply, so the value is written before the activity reads it on
        // launch.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("passwordst", password).commit();
    }

    private Intent nextStarted() {
        // Each call consumes one started intent and returns null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void appStartHandsOnContextAppIdAndSettings() {
        // Application start, not any activity, sets up OneSignal, the audience log and
        // GlobalSettings, so this test launches nothing.
        assertSame(app, OneSignal.context);
        assertEquals("YOUR_ONESIGNAL_APP_ID", OneSignal.appId);
        assertFalse(ShadowLog.getLogsForTag("FBAudienceNetwork").isEmpty());
        assertTrue(GlobalSettings.current.enabled);
        assertEquals("myapp", GlobalSettings.current.tag);
    }

    @Test
    public void firstRunShowsCodeFieldAndPromptInTheChosenLanguage() throws Exception {
        SplashActivity splash = launch();
        assertEquals(View.VISIBLE, splash.otpView.getVisibility());
        assertEquals(View.VISIBLE, des(splash).getVisibility());
        assertEquals("Write the Myanmar's independence year.", des(splash).getText().toString());

        Spinner spinner = splash.findViewById(R.id.spinner);
        // Index 1 switches the prompt to the other language's text, checked by its leading
        // characters; index 0 brings back the English prompt.
        spinner.setSelection(1);
        Phone.run(100);
        assertTrue(des(splash).getText().toString().startsWith("\u1019\u103c\u1014\u103a"));
        spinner.setSelection(0);
        Phone.run(100);
        assertEquals("Write the Myanmar's independence year.", des(splash).getText().toString());
    }

    @Test
    public void rightCodeUnlocksAndOpensMainASecondLater() throws Exception {
        storePassword("2468");
        SplashActivity splash = launch();
        type(splash, "2468");
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("password", false));
        assertEquals(View.GONE, splash.otpView.getVisibility());
        // Null here shows that a right code does not start MainActivity at once.
        assertNull(nextStarted());
        // After 1000 ms the delayed start has happened.
        Phone.run(1000);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void wrongCodeOrNothingStoredOpensNothing() throws Exception {
        storePassword("2468");
        SplashActivity splash = launch();
        type(splash, "1111");
        assertEquals("Password is wrong", des(splash).getText().toString());

        // Nothing stored: the stored default stands, so not even 1948 passes.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        SplashActivity fresh = launch();
        type(fresh, "1948");
        assertEquals("Password is wrong", des(fresh).getText().toString());
        // 1500 ms is past the one-second delay, so a start would have shown by now.
        Phone.run(1500);
        assertNull(nextStarted());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("password", false));
    }

    @Test
    public void emptyStoredPasswordTakesTheFixedCode() throws Exception {
        // An empty stored value falls back to the fixed code 1948, whereas a missing value does
        // not.
        storePassword("");
        SplashActivity splash = launch();
        type(splash, "1948");
        Phone.run(1000);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void unlockedBeforeOpensMainASecondLaterWithNoInput() throws Exception {
        // An already unlocked phone hides the field on launch and reaches MainActivity after a
        // second with no typing.
        Phone.unlock("2468");
        SplashActivity splash = launch();
        assertEquals(View.GONE, splash.otpView.getVisibility());
        Phone.run(1000);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
