// Stand-in for IronSource's non-rewarded event source (an ad service, not rebuilt): the shared sender.
package com.ironsource.mediationsdk.events;

public final class NonRewardedEventSource extends EventSender {
    private static final NonRewardedEventSource INSTANCE = new NonRewardedEventSource();

    public static NonRewardedEventSource getInstance() {
        return INSTANCE;
    }
}
