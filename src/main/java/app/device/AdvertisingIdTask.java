/*
 * Reads the device's advertising id and limit-ad-tracking value, hands both to a callback under
 * the keys gaid and lat, and then sets the callback's field b to false.
 */
package app.device;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.environment.h_2;

public final class AdvertisingIdTask implements Runnable {
    public com.ironsource.environment.c.a_2 callback;
    public Context context;

    public AdvertisingIdTask(com.ironsource.environment.c.a_2 adInfoCallback, Context context) {
        this.callback = adInfoCallback;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            com.ironsource.environment.c.a_2 adInfoCallback = this.callback;
            Context context = this.context;
            if (context != null) {
                String[] advertisingInfo = h_2.C(context);
                // Only a two-element result is used. Index 0 is the id, and index 1 becomes true
                // only when its text equals "true", ignoring case.
                if (advertisingInfo != null && advertisingInfo.length == 2) {
                    String advertisingId = advertisingInfo[0];
                    Boolean limitAdTracking = Boolean.valueOf(advertisingInfo[1]);
                    // When the id is null or empty, neither value is reported.
                    if (!TextUtils.isEmpty(advertisingId)) {
                        adInfoCallback.a("gaid", advertisingId);
                        adInfoCallback.a("lat", limitAdTracking);
                    }
                }
            }
        } catch (Exception unused) {
        }
        // This runs whether or not the lookup succeeded, because any exception in the try block is
        // swallowed.
        this.callback.b.set(false);
    }
}
