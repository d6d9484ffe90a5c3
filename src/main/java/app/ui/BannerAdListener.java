/*
 * Shows the activity's banner container once a banner ad has loaded; every other banner event is
 * accepted and ignored, so a failed load leaves the container as it was.
 */
package app.ui;

import android.view.View;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.evmetor.MainActivity;

public final class BannerAdListener implements BannerListener {

    public final MainActivity activity;

    public BannerAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBannerAdLoaded() {
        // The container is shown only here, on a successful load.
        activity.bannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onBannerAdLoadFailed(IronSourceError error) {
    }
    @Override
    public final void onBannerAdClicked() {
    }

    @Override
    public final void onBannerAdScreenPresented() {
    }

    @Override
    public final void onBannerAdScreenDismissed() {
    }

    @Override
    public final void onBannerAdLeftApplication() {
    }

}
