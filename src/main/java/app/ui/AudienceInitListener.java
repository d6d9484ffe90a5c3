/*
 * Writes the Audience Network initialization result message to the debug log under the tag
 * FBAudienceNetwork.
 */
package app.ui;

import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

public final class AudienceInitListener implements AudienceNetworkAds.InitListener {
    @Override
    public final void onInitialized(AudienceNetworkAds.InitResult initResult) {
        Log.d("FBAudienceNetwork", initResult.getMessage());
    }
}
