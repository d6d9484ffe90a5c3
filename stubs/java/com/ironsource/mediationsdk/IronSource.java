// Stand-in for IronSource's mediation SDK entry point (an ad service, not rebuilt): the members the app calls.
package com.ironsource.mediationsdk;

public final class IronSource {

    private IronSource() {
    }

    public enum AD_UNIT {
        REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER
    }
}
