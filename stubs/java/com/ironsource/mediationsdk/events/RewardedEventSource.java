// Stand-in for IronSource's rewarded event source (an ad service, not rebuilt): the shared sender.
package com.ironsource.mediationsdk.events;

public final class RewardedEventSource extends EventSender {
    private static final RewardedEventSource INSTANCE = new RewardedEventSource();

    public static RewardedEventSource getInstance() {
        return INSTANCE;
    }
}
