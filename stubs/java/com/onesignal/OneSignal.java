// Stand-in for the OneSignal push SDK (a push service, not rebuilt): keeps the context and app id it is given.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    public static Context context;
    public static String appId;

    private OneSignal() {
    }

    /** initWithContext. */
    public static void A(Context c) {
        context = c.getApplicationContext();
    }

    /** setAppId. */
    public static void R(String id) {
        appId = id;
    }
}
