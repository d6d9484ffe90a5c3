// Stand-in for IronSource's mediation SDK entry point (an ad service, not rebuilt): the members the app calls.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;

import java.util.HashMap;
import java.util.Map;

public final class IronSource {
    public static String appKey;
    public static final Map<String, String> metaData = new HashMap<>();

    private IronSource() {
    }

    public enum AD_UNIT {
        REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER
    }

    public static void init(Activity activity, String key) {
        appKey = key;
    }

    public static void setMetaData(String key, String value) {
        metaData.put(key, value);
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    /** Fills the banner with a placeholder and reports it loaded; fails before init or after destroy. */
    public static void loadBanner(IronSourceBannerLayout banner) {
        if (appKey == null || banner.destroyed) {
            if (banner.listener != null) {
                banner.listener.onBannerAdLoadFailed(new IronSourceError(
                        appKey == null ? 508 : 607, appKey == null ? "init not called" : "banner destroyed"));
            }
            return;
        }
        banner.showPlaceholder();
        if (banner.listener != null) {
            banner.listener.onBannerAdLoaded();
        }
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.destroyed = true;
        banner.removeAllViews();
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
