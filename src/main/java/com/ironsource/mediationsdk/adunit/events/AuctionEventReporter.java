/*
 * Reports auction events for a hub, each as a small data map passed to reportEvent. In both of the
 * hub's tables these events have only mediation ids, so a hub whose source is PROVIDER sends none
 * of them.
 */
package com.ironsource.mediationsdk.adunit.events;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import reporting.BaseEventReporter;

public final class AuctionEventReporter extends BaseEventReporter {
    public AuctionEventReporter(AdUnitEventHub hub) {
        super(hub);
    }

    public final void reportAuctionSuccess(long delayTime) {
        Map<String, Object> data = new HashMap<>();
        data.put("duration", delayTime);
        reportEvent(AdUnitEvent.AUCTION_SUCCESS, data);
    }


    /**
     * Has no payload of its own and passes null as the data.
     */
    public final void reportAuctionRequest() {
        reportEvent(AdUnitEvent.AUCTION_REQUEST, null);
    }

    /**
     * errorCode is always sent, but reason only when it is non-null and non-empty, so a blank
     * reason leaves the key out.
     */
    public final void reportAuctionFailed(long delayTime, int errorCode, String reason) {
        Map<String, Object> data = new HashMap<>();
        data.put("duration", delayTime);
        data.put("errorCode", errorCode);
        if (!TextUtils.isEmpty(reason)) {
            data.put("reason", reason);
        }
        reportEvent(AdUnitEvent.AUCTION_FAILED, data);
    }

    /**
     * The waterfall string goes under the generic key ext1; the request variant below uses the
     * same key.
     */
    public final void reportAuctionResultWaterfall(String auctionWaterfallStr) {
        Map<String, Object> data = EventMaps.of("ext1", auctionWaterfallStr);
        reportEvent(AdUnitEvent.AUCTION_RESULT_WATERFALL, data);
    }

    /**
     * The auction id is the only field sent.
     */
    public final void reportAdUnitCapped(String auctionId) {
        Map<String, Object> data = EventMaps.of("auctionId", auctionId);
        reportEvent(AdUnitEvent.AD_UNIT_CAPPED, data);
    }

    public final void reportAuctionRequestWaterfall(String auctionWaterfallStr) {
        Map<String, Object> data = EventMaps.of("ext1", auctionWaterfallStr);
        reportEvent(AdUnitEvent.AUCTION_REQUEST_WATERFALL, data);
    }
}
