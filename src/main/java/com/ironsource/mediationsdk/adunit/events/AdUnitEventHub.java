/*
 * Turns ad-unit lifecycle events into numeric event ids and passes them to a shared event sender.
 * The constructor picks the sender from the ad unit and fills one id table for interstitial and
 * one for rewarded video. It then builds five reporters, each holding this hub. Reporters build a
 * data map for each event, and sendEvent looks up the id by ad unit and source, merges provider
 * parameters into the map and wraps it in an EventData. After release the hub can still send, but
 * without extra parameters and without its reporters.
 */
package com.ironsource.mediationsdk.adunit.events;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.events.EventData;
import com.ironsource.mediationsdk.events.EventSender;
import com.ironsource.mediationsdk.events.NonRewardedEventSource;
import com.ironsource.mediationsdk.events.RewardedEventSource;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AdUnitEventHub {
    /**
     * Chosen once in the constructor from the ad unit; every event whose id resolves is handed to
     * it.
     */
    public EventSender sender;
    /**
     * Supplies extra per-event parameters that are merged into each payload; release sets it to
     * null, and payloads then carry only the caller's data.
     */
    public EventParamsProvider paramsProvider;
    /**
     * Selects which id of each EventCodes pair sendEvent uses.
     */
    public EventSource source;
    /**
     * Only INTERSTITIAL and REWARDED_VIDEO have id tables, so for any other unit sendEvent
     * resolves no id and sends nothing.
     */
    public IronSource.AD_UNIT adUnit;
    /**
     * Maps AdUnitEvent to EventCodes for interstitial; it is a raw HashMap, so sendEvent casts
     * each value it reads.
     */
    public HashMap interstitialCodes;
    /**
     * Same role for rewarded video; it also holds events only rewarded video has, such as
     * AD_REWARDED and the availability changes.
     */
    public HashMap rewardedCodes;
    public InitEventReporter initEvents;
    public LoadEventReporter loadEvents;
    public AuctionEventReporter auctionEvents;
    public ShowEventReporter showEvents;
    public ErrorEventReporter errorEvents;

    /**
     * MEDIATION reads the first id of each pair; PROVIDER, or a null source, reads the second.
     */
    public enum EventSource {
        MEDIATION,
        PROVIDER
    }

    public AdUnitEventHub(IronSource.AD_UNIT adUnit, EventSource source, EventParamsProvider paramsProvider) {
        this.adUnit = adUnit;
        this.source = source;
        this.paramsProvider = paramsProvider;
        // REWARDED_VIDEO and OFFERWALL go to the rewarded sender, and every other unit goes to the
        // non-rewarded one.
        if (!adUnit.equals(IronSource.AD_UNIT.REWARDED_VIDEO) && !adUnit.equals(IronSource.AD_UNIT.OFFERWALL)) {
            this.sender = NonRewardedEventSource.getInstance();
        } else {
            this.sender = RewardedEventSource.getInstance();
        }
        // The two numbers in each call are read as mediation id then provider id, matching the
        // EventCodes constructor. For example, LOAD_AD resolves to 2001 on a MEDIATION hub and
        // 2002 on a PROVIDER hub, while AUCTION_REQUEST has only the mediation id 2000, so
        // provider hubs never send it.
        interstitialCodes = new HashMap();
        EventMaps.putCodes(this, 82312, -1, interstitialCodes, AdUnitEvent.INIT_STARTED);
        EventMaps.putCodes(this, 82313, -1, interstitialCodes, AdUnitEvent.INIT_ENDED);
        EventMaps.putCodes(this, -1, 2401, interstitialCodes, AdUnitEvent.SESSION_CAPPED);
        EventMaps.putCodes(this, 2400, -1, interstitialCodes, AdUnitEvent.PLACEMENT_CAPPED);
        EventMaps.putCodes(this, 2000, -1, interstitialCodes, AdUnitEvent.AUCTION_REQUEST);
        EventMaps.putCodes(this, 2301, -1, interstitialCodes, AdUnitEvent.AUCTION_SUCCESS);
        EventMaps.putCodes(this, 2300, -1, interstitialCodes, AdUnitEvent.AUCTION_FAILED);
        EventMaps.putCodes(this, 2310, -1, interstitialCodes, AdUnitEvent.AUCTION_REQUEST_WATERFALL);
        EventMaps.putCodes(this, 2311, -1, interstitialCodes, AdUnitEvent.AUCTION_RESULT_WATERFALL);
        // INIT_SUCCESS and INIT_FAILED get -1 for both sources, so sendEvent always drops them
        // here.
        EventMaps.putCodes(this, -1, -1, interstitialCodes, AdUnitEvent.INIT_SUCCESS);
        EventMaps.putCodes(this, -1, -1, interstitialCodes, AdUnitEvent.INIT_FAILED);
        EventMaps.putCodes(this, -1, 2202, interstitialCodes, AdUnitEvent.SHOW_AD_SUCCESS);
        EventMaps.putCodes(this, -1, 2005, interstitialCodes, AdUnitEvent.AD_OPENED);
        EventMaps.putCodes(this, -1, 2204, interstitialCodes, AdUnitEvent.AD_CLOSED);
        EventMaps.putCodes(this, -1, 2006, interstitialCodes, AdUnitEvent.AD_CLICKED);
        EventMaps.putCodes(this, 2001, 2002, interstitialCodes, AdUnitEvent.LOAD_AD);
        EventMaps.putCodes(this, 2004, 2003, interstitialCodes, AdUnitEvent.LOAD_AD_SUCCESS);
        EventMaps.putCodes(this, 2110, 2200, interstitialCodes, AdUnitEvent.LOAD_AD_FAILED);
        EventMaps.putCodes(this, -1, 2213, interstitialCodes, AdUnitEvent.LOAD_AD_NO_FILL);
        EventMaps.putCodes(this, 2100, 2201, interstitialCodes, AdUnitEvent.SHOW_AD);
        EventMaps.putCodes(this, -1, 2202, interstitialCodes, AdUnitEvent.SHOW_AD_SUCCESS);
        EventMaps.putCodes(this, 2111, 2203, interstitialCodes, AdUnitEvent.SHOW_AD_FAILED);
        EventMaps.putCodes(this, 2303, -1, interstitialCodes, AdUnitEvent.AD_UNIT_CAPPED);
        // Troubleshooting events use the same id for both sources, so they are sent whatever the
        // hub's source; 88000 and 88001 also appear in the rewarded table.
        EventMaps.putCodes(this, 82010, 82010, interstitialCodes, AdUnitEvent.TROUBLESHOOT_NETWORK_ADAPTER_NOT_AVAILABLE);
        EventMaps.putCodes(this, 82011, 82011, interstitialCodes, AdUnitEvent.TROUBLESHOOT_AD_ADAPTER_NOT_AVAILABLE);
        EventMaps.putCodes(this, 82040, 82040, interstitialCodes, AdUnitEvent.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING);
        EventMaps.putCodes(this, 82041, 82041, interstitialCodes, AdUnitEvent.TROUBLESHOOT_BIDDING_DATA_MISSING);
        EventMaps.putCodes(this, 82050, 82050, interstitialCodes, AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS);
        EventMaps.putCodes(this, 82051, 82051, interstitialCodes, AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_FAILED);
        EventMaps.putCodes(this, 82060, 82060, interstitialCodes, AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS);
        EventMaps.putCodes(this, 82061, 82061, interstitialCodes, AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED);
        EventMaps.putCodes(this, 82070, 82070, interstitialCodes, AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS);
        EventMaps.putCodes(this, 82071, 82071, interstitialCodes, AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED);
        EventMaps.putCodes(this, 82073, 82073, interstitialCodes, AdUnitEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT);
        EventMaps.putCodes(this, 82072, 82072, interstitialCodes, AdUnitEvent.TROUBLESHOOT_INTERNAL_ERROR);
        EventMaps.putCodes(this, 88000, 88000, interstitialCodes, AdUnitEvent.TROUBLESHOOT_ADAPTER_BRIDGE_INTERNAL_ERROR);
        EventMaps.putCodes(this, 88001, 88001, interstitialCodes, AdUnitEvent.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR);
        EventMaps.putCodes(this, 88002, 88002, interstitialCodes, AdUnitEvent.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR);
        // Put straight into the map with a mediation id only, so provider-source hubs drop
        // notification errors.
        interstitialCodes.put(AdUnitEvent.TROUBLESHOOT_NOTIFICATION_ERROR, new EventCodes(82317, -1));
        // Rewarded ids mostly follow the interstitial layout, in the 1000 range instead of 2000
        // and 81xxx instead of 82xxx for troubleshooting.
        rewardedCodes = new HashMap();
        EventMaps.putCodes(this, 81312, -1, rewardedCodes, AdUnitEvent.INIT_STARTED);
        EventMaps.putCodes(this, 81313, -1, rewardedCodes, AdUnitEvent.INIT_ENDED);
        EventMaps.putCodes(this, -1, 1401, rewardedCodes, AdUnitEvent.SESSION_CAPPED);
        EventMaps.putCodes(this, 1400, -1, rewardedCodes, AdUnitEvent.PLACEMENT_CAPPED);
        EventMaps.putCodes(this, 1300, -1, rewardedCodes, AdUnitEvent.AUCTION_REQUEST);
        EventMaps.putCodes(this, 1302, -1, rewardedCodes, AdUnitEvent.AUCTION_SUCCESS);
        EventMaps.putCodes(this, 1301, -1, rewardedCodes, AdUnitEvent.AUCTION_FAILED);
        EventMaps.putCodes(this, 1310, -1, rewardedCodes, AdUnitEvent.AUCTION_REQUEST_WATERFALL);
        EventMaps.putCodes(this, 1311, -1, rewardedCodes, AdUnitEvent.AUCTION_RESULT_WATERFALL);
        EventMaps.putCodes(this, -1, -1, rewardedCodes, AdUnitEvent.INIT_SUCCESS);
        EventMaps.putCodes(this, -1, -1, rewardedCodes, AdUnitEvent.INIT_FAILED);
        // Visible, started, ended and rewarded have provider ids only and exist only in this
        // table, so interstitial hubs and mediation hubs both drop them.
        EventMaps.putCodes(this, -1, 1206, rewardedCodes, AdUnitEvent.AD_VISIBLE);
        EventMaps.putCodes(this, -1, 1005, rewardedCodes, AdUnitEvent.AD_OPENED);
        EventMaps.putCodes(this, -1, 1203, rewardedCodes, AdUnitEvent.AD_CLOSED);
        EventMaps.putCodes(this, -1, 1204, rewardedCodes, AdUnitEvent.AD_STARTED);
        EventMaps.putCodes(this, -1, 1205, rewardedCodes, AdUnitEvent.AD_ENDED);
        EventMaps.putCodes(this, -1, 1006, rewardedCodes, AdUnitEvent.AD_CLICKED);
        EventMaps.putCodes(this, -1, 1010, rewardedCodes, AdUnitEvent.AD_REWARDED);
        // Availability changes have ids for both sources but exist only in this table.
        EventMaps.putCodes(this, 1111, 1207, rewardedCodes, AdUnitEvent.AD_AVAILABILITY_CHANGED_TRUE);
        EventMaps.putCodes(this, 1112, 1208, rewardedCodes, AdUnitEvent.AD_AVAILABILITY_CHANGED_FALSE);
        EventMaps.putCodes(this, 1000, 1001, rewardedCodes, AdUnitEvent.LOAD_AD);
        EventMaps.putCodes(this, 1003, 1002, rewardedCodes, AdUnitEvent.LOAD_AD_SUCCESS);
        EventMaps.putCodes(this, 1220, 1200, rewardedCodes, AdUnitEvent.LOAD_AD_FAILED);
        EventMaps.putCodes(this, -1, 1212, rewardedCodes, AdUnitEvent.LOAD_AD_FAILED_WITH_REASON);
        EventMaps.putCodes(this, -1, 1213, rewardedCodes, AdUnitEvent.LOAD_AD_NO_FILL);
        EventMaps.putCodes(this, 1100, 1201, rewardedCodes, AdUnitEvent.SHOW_AD);
        EventMaps.putCodes(this, -1, 1209, rewardedCodes, AdUnitEvent.SHOW_AD_CHANCE);
        EventMaps.putCodes(this, 1113, 1202, rewardedCodes, AdUnitEvent.SHOW_AD_FAILED);
        EventMaps.putCodes(this, 1303, -1, rewardedCodes, AdUnitEvent.AD_UNIT_CAPPED);
        EventMaps.putCodes(this, 81010, 81010, rewardedCodes, AdUnitEvent.TROUBLESHOOT_NETWORK_ADAPTER_NOT_AVAILABLE);
        EventMaps.putCodes(this, 81011, 81011, rewardedCodes, AdUnitEvent.TROUBLESHOOT_AD_ADAPTER_NOT_AVAILABLE);
        EventMaps.putCodes(this, 81040, 81040, rewardedCodes, AdUnitEvent.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING);
        EventMaps.putCodes(this, 81041, 81041, rewardedCodes, AdUnitEvent.TROUBLESHOOT_BIDDING_DATA_MISSING);
        EventMaps.putCodes(this, 81050, 81050, rewardedCodes, AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS);
        EventMaps.putCodes(this, 81051, 81051, rewardedCodes, AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_FAILED);
        EventMaps.putCodes(this, 81060, 81060, rewardedCodes, AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS);
        EventMaps.putCodes(this, 81061, 81061, rewardedCodes, AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED);
        EventMaps.putCodes(this, 81070, 81070, rewardedCodes, AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS);
        EventMaps.putCodes(this, 81071, 81071, rewardedCodes, AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED);
        EventMaps.putCodes(this, 81073, 81073, rewardedCodes, AdUnitEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT);
        EventMaps.putCodes(this, 81001, 81001, rewardedCodes, AdUnitEvent.TROUBLESHOOT_LOAD_FAILED);
        EventMaps.putCodes(this, 81072, 81072, rewardedCodes, AdUnitEvent.TROUBLESHOOT_INTERNAL_ERROR);
        EventMaps.putCodes(this, 88000, 88000, rewardedCodes, AdUnitEvent.TROUBLESHOOT_ADAPTER_BRIDGE_INTERNAL_ERROR);
        EventMaps.putCodes(this, 88001, 88001, rewardedCodes, AdUnitEvent.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR);
        EventMaps.putCodes(this, 81318, 81318, rewardedCodes, AdUnitEvent.TROUBLESHOOTING_WATERFALL_OVERHEAD);
        HashMap localIronSourceCodesMap = rewardedCodes;
        // Same mediation-only notification entry as the interstitial one, using the rewarded id.
        EventCodes localIronSourceEventCodes = new EventCodes(81317, -1);
        localIronSourceCodesMap.put(AdUnitEvent.TROUBLESHOOT_NOTIFICATION_ERROR, localIronSourceEventCodes);
        // Reporters are created last, after the sender and both tables exist; each keeps a
        // reference to this hub.
        this.initEvents = new InitEventReporter(this);
        this.loadEvents = new LoadEventReporter(this);
        this.auctionEvents = new AuctionEventReporter(this);
        this.showEvents = new ShowEventReporter(this);
        this.errorEvents = new ErrorEventReporter(this);
    }

    // Event ids for one event; -1 means the event is not sent for that source
    public final class EventCodes {
        public int mediationId;
        public int providerId;

        public EventCodes(int mediationId, int providerId) {
            this.mediationId = mediationId;
            this.providerId = providerId;
        }
    }

    /**
     * Resolves an id from the table for this hub's ad unit and source, then sends it. Example: a
     * REWARDED_VIDEO hub with PROVIDER source reporting LOAD_AD_SUCCESS resolves 1002, and a
     * MEDIATION hub resolves 1003. An event missing from the table, or an id of -1, ends the call
     * with nothing sent.
     */
    public final void sendEvent(AdUnitEvent event, Map<String, Object> eventData, long timestamp) {
        int eventId = -1;
        try {
            // The containsKey check leaves an unknown event at -1 instead of reading a null
            // EventCodes.
            if (IronSource.AD_UNIT.INTERSTITIAL.equals(this.adUnit) && this.interstitialCodes.containsKey(event)) {
                EventCodes eventCodes = (EventCodes) this.interstitialCodes.get(event);
                if (EventSource.MEDIATION.equals(this.source)) {
                    eventId = eventCodes.mediationId;
                } else {
                    eventId = eventCodes.providerId;
                }
            } else if (IronSource.AD_UNIT.REWARDED_VIDEO.equals(this.adUnit) && this.rewardedCodes.containsKey(event)) {
                EventCodes eventCodes = (EventCodes) this.rewardedCodes.get(event);
                if (EventSource.MEDIATION.equals(this.source)) {
                    eventId = eventCodes.mediationId;
                } else {
                    eventId = eventCodes.providerId;
                }
            }
        } catch (Exception e) {
            // Any failure during lookup is printed and the event is dropped, not thrown to the
            // caller.
            e.printStackTrace();
            eventId = -1;
        }
        if (-1 == eventId) {
            return;
        }

        // Null data becomes an empty map, so provider parameters can still be merged and a payload
        // built.
        if (eventData == null) {
            eventData = new HashMap<>();
        }
        if (this.paramsProvider != null) {
            // putAll writes into the caller's own map and overwrites any key the caller set with
            // the provider's value.
            eventData.putAll(this.paramsProvider.getParams(event));
        }
        // The timestamp is passed through unchanged, so the event carries the time the caller
        // chose.
        EventData eventToSend = new EventData(eventId, timestamp, new JSONObject(eventData));
        this.sender.send(eventToSend);
    }

    /**
     * Clears the parameter provider and all five reporters but keeps the sender, source and both
     * tables. sendEvent therefore still works with caller data only, and reading a reporter field
     * afterwards gives null.
     */
    public final void release() {
        this.paramsProvider = null;
        this.auctionEvents = null;
        this.initEvents = null;
        this.loadEvents = null;
        this.showEvents = null;
        this.errorEvents = null;
    }
}
