/*
 * Application entry point that stores itself in the static instance field while it is constructed.
 * onCreate initialises OneSignal, the Audience Network SDK and GlobalSettings.current, and
 * getPassword reads the stored unlock code.
 */
package com.evmetor;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.facebook.ads.AudienceNetworkAds;
import com.onesignal.OneSignal;

import app.ui.AudienceInitListener;
import settings.GlobalSettings;

public class MyApplication extends Application {
    public MyApplication() {
        instance = this;
    }

    /**
     * Returns the "passwordst" preference, or "0" when the key was never stored, so an absent key
     * still yields a non-empty string.
     */
    public static String getPassword(final Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        String outputString = sharedPref.getString("passwordst", "0");
        return outputString;
    }

    /**
     * Assigned in the constructor, so it is set before onCreate runs.
     */
    public static MyApplication instance = null;


    @Override
    public final void onCreate() {
        super.onCreate();
        OneSignal.A(this);
        OneSignal.R("YOUR_ONESIGNAL_APP_ID");
        AudienceNetworkAds.buildInitSettings(this).withInitListener(new AudienceInitListener()).initialize();
        GlobalSettings.current = new GlobalSettings.Options(true, "myapp");
    }


}
