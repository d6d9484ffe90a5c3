/*
 * of gives a mutable one-entry HashMap. putCodes stores a new EventCodes, built as an inner
 * instance of the given hub, under the event, replacing any earlier entry.
 */
package com.ironsource.mediationsdk.adunit.events;

import java.util.HashMap;

/**
 * Helpers of the ad-unit events: a one-entry payload, and one row of a hub's id table.
 */
public final class EventMaps {
    private EventMaps() {
    }

    public static HashMap<String, Object> of(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static void putCodes(AdUnitEventHub hub, int mediationId, int providerId, HashMap table, AdUnitEvent event) {
        table.put(event, hub.new EventCodes(mediationId, providerId));
    }
}
