package androidx.appcompat.widget;

import com.ironsource.mediationsdk.adunit.events.AdUnitEvent;
import com.ironsource.mediationsdk.adunit.events.AdUnitEventHub;

import java.util.HashMap;

/**
 * Helpers of the ad-unit events: a one-entry payload, and one row of a hub's id table.
 */
public final class a0_2 {
    private a0_2() {
    }

    public static HashMap<String, Object> d(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static void e(AdUnitEventHub hub, int mediationId, int providerId, HashMap table, AdUnitEvent event) {
        table.put(event, hub.new EventCodes(mediationId, providerId));
    }
}
