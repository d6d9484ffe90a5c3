/*
 * Builds payloads for ad-loading events and passes them to reportEvent on the shared hub. Optional
 * fields are left out instead of sent empty: a false publisherLoad flag and a null or empty reason
 * never reach the payload.
 */
package com.ironsource.mediationsdk.adunit.events;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import reporting.BaseEventReporter;

public final class LoadEventReporter extends BaseEventReporter {
    public LoadEventReporter(AdUnitEventHub hub) {
        super(hub);
    }

    /**
     * LOAD_AD_NO_FILL has only a provider id in both tables, so mediation hubs drop it.
     */
    public final void reportLoadAdNoFill(long delayTime, int errorCode) {
        Map<String, Object> data = new HashMap<>();
        data.put("duration", delayTime);
        data.put("errorCode", errorCode);
        reportEvent(AdUnitEvent.LOAD_AD_NO_FILL, data);
    }

    public final void reportLoadAdFailed(long delayTime, int errorCode, String errorMsg) {
        Map<String, Object> data = new HashMap<>();
        data.put("duration", delayTime);
        data.put("errorCode", errorCode);
        if (!TextUtils.isEmpty(errorMsg)) {
            data.put("reason", errorMsg);
        }
        reportEvent(AdUnitEvent.LOAD_AD_FAILED, data);
    }

    public final void reportLoadAdSuccess(long delayTime, boolean isPublisherLoad) {
        Map<String, Object> data = new HashMap<>();
        data.put("duration", delayTime);
        // publisherLoad appears only when true, so a missing key means false.
        if (isPublisherLoad) {
            data.put("publisherLoad", isPublisherLoad);
        }
        reportEvent(AdUnitEvent.LOAD_AD_SUCCESS, data);
    }


    public final void reportLoadAd(boolean isPublisherLoad) {
        Map<String, Object> data = new HashMap<>();
        if (isPublisherLoad) {
            data.put("publisherLoad", isPublisherLoad);
        }
        reportEvent(AdUnitEvent.LOAD_AD, data);
    }

    /**
     * The event is chosen by isAvailable, and both events exist only in the rewarded table, so an
     * interstitial hub drops them. Example: (false, 120, true) sends AD_AVAILABILITY_CHANGED_FALSE
     * with duration 120, errorCode 1057 and the expiry reason.
     */
    public final void reportAdAvailabilityChanged(boolean isAvailable, long delayTime, boolean adExpired) {
        Map<String, Object> data = new HashMap<>();
        data.put("duration", delayTime);
        if (adExpired) {
            data.put("errorCode", 1057);
            data.put("reason", "loaded ads are expired");
        }
        AdUnitEvent eventType = isAvailable ? AdUnitEvent.AD_AVAILABILITY_CHANGED_TRUE : AdUnitEvent.AD_AVAILABILITY_CHANGED_FALSE;
        reportEvent(eventType, data);
    }

    /**
     * Exists only in the rewarded table with a provider id, so interstitial hubs and mediation
     * hubs both drop it.
     */
    public final void reportLoadAdFailedWithReason(long delayTime, int errorCode, String reason){
        Map<String, Object> data = new HashMap<>();
        data.put("duration", delayTime);
        data.put("errorCode", errorCode);
        if (!TextUtils.isEmpty(reason)) {
            data.put("reason", reason);
        }
        reportEvent(AdUnitEvent.LOAD_AD_FAILED_WITH_REASON, data);
    }

}
