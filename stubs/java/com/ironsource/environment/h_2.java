// Stand-in for IronSource's device info (an ad service, not rebuilt): the advertising id and its
// limit-tracking flag, read from Settings.Secure (android_id stands in for the id).
package com.ironsource.environment;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

public final class h_2 {
    private h_2() {
    }

    public static String[] C(Context context) {
        ContentResolver resolver = context.getContentResolver();
        String id = Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID);
        if (id == null) {
            return null;
        }
        return new String[] {id, String.valueOf(Settings.Secure.getInt(resolver, "limit_ad_tracking", 0) != 0)};
    }
}
