/*
 * Builds payloads for show-time events, mostly a placement name plus error or reason fields, and
 * passes them to the hub. Most methods go through reportEvent, while the reward report calls
 * sendEvent on the hub directly to supply its own timestamp. Started, ended, visible, show chance
 * and rewarded exist only in the rewarded table, so an interstitial hub drops them.
 */
package com.ironsource.mediationsdk.adunit.events;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import reporting.BaseEventReporter;

public final class ShowEventReporter extends BaseEventReporter {
    public ShowEventReporter(AdUnitEventHub hub) {
        super(hub);
    }

    /**
     * SESSION_CAPPED has a provider id only in both tables, so mediation hubs drop it.
     */
    public final void reportSessionCapped() {
        reportEvent(AdUnitEvent.SESSION_CAPPED, null);
    }

    public final void reportShowAdSuccess(String placement) {
        Map<String, Object> data = EventMaps.of("placement", placement);
        reportEvent(AdUnitEvent.SHOW_AD_SUCCESS, data);
    }

    public final void reportAdOpened(String placement) {
        Map<String, Object> data = EventMaps.of("placement", placement);
        reportEvent(AdUnitEvent.AD_OPENED, data);
    }

    public final void reportAdClicked(String placement) {
        Map<String, Object> data = EventMaps.of("placement", placement);
        reportEvent(AdUnitEvent.AD_CLICKED, data);
    }

    public final void reportAdStarted(String placement) {
        Map<String, Object> data = EventMaps.of("placement", placement);
        reportEvent(AdUnitEvent.AD_STARTED, data);
    }

    public final void reportAdEnded(String placement) {
        Map<String, Object> data = EventMaps.of("placement", placement);
        reportEvent(AdUnitEvent.AD_ENDED, data);
    }

    public final void reportAdVisible(String placement) {
        Map<String, Object> data = EventMaps.of("placement", placement);
        reportEvent(AdUnitEvent.AD_VISIBLE, data);
    }

    /**
     * PLACEMENT_CAPPED is the reverse: mediation id only.
     */
    public final void reportPlacementCapped(String placement) {
        Map<String, Object> data = EventMaps.of("placement", placement);
        reportEvent(AdUnitEvent.PLACEMENT_CAPPED, data);
    }

    public final void reportShowAd(String placement) {
        Map<String, Object> data = EventMaps.of("placement", placement);
        reportEvent(AdUnitEvent.SHOW_AD, data);
    }

    /**
     * status is sent as the string true or false, not as a JSON boolean.
     */
    public final void reportShowAdChance(boolean status) {
        Map<String, Object> data = new HashMap<>();
        data.put("status", status ? "true" : "false");
        reportEvent(AdUnitEvent.SHOW_AD_CHANCE, data);
    }

    /**
     * Unlike the other optional fields, reason is put even when null or empty; only
     * reportingReason is checked, and it goes under ext1.
     */
    public final void reportShowAdFailed(String placement, int errorCode, String reason, String reportingReason) {
        Map<String, Object> data = EventMaps.of("placement", placement);
        data.put("errorCode", errorCode);
        data.put("reason", reason);
        if (!TextUtils.isEmpty(reportingReason)) {
            data.put("ext1", reportingReason);
        }
        reportEvent(AdUnitEvent.SHOW_AD_FAILED, data);
    }

    /**
     * reportingReason goes under ext1 only when non-empty, matching the show-failure report.
     */
    public final void reportAdClosed(String placement, String reportingReason) {
        Map<String, Object> data = EventMaps.of("placement", placement);
        if (!TextUtils.isEmpty(reportingReason)) {
            data.put("ext1", reportingReason);
        }
        reportEvent(AdUnitEvent.AD_CLOSED, data);
    }

    /**
     * Fields are written in order, so eventExtraData overwrites placement, reward or duration keys
     * of the same name, and dynamicUserId, added last, overrides one from the extra data.
     * eventExtraData must not be null, because HashMap.putAll throws NullPointerException on null.
     */
    public final void reportAdRewarded(String placement, String rewardName, int rewardAmount, long triggerTimestamp, String transId, long delayTime, Map<String, Object> eventExtraData, String dynamicUserId) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("placement", placement);
        attributes.put("rewardName", rewardName);
        attributes.put("rewardAmount", rewardAmount);
        attributes.put("transId", transId);
        // A delay of 0 leaves duration out of the payload.
        if (delayTime != 0) {
            attributes.put("duration", delayTime);
        }
        attributes.putAll(eventExtraData);
        if (!TextUtils.isEmpty(dynamicUserId)) {
            attributes.put("dynamicUserId", dynamicUserId);
        }
        // Sent with the caller's timestamp instead of the current time
        eventHub.sendEvent(AdUnitEvent.AD_REWARDED, attributes, triggerTimestamp);
    }
}
