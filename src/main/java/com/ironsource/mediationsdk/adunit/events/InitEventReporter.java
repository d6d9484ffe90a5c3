/*
 * Reports the start and end of initialization through the hub; both events have only mediation
 * ids, so only a MEDIATION-source hub sends them.
 */
package com.ironsource.mediationsdk.adunit.events;

import java.util.HashMap;
import java.util.Map;

import reporting.BaseEventReporter;

public final class InitEventReporter extends BaseEventReporter {
    public InitEventReporter(AdUnitEventHub hub) {
        super(hub);
    }

    public final void reportInitStarted() {
        this.reportEvent(AdUnitEvent.INIT_STARTED, null);
    }

    public final void reportInitEnded(long delayTime) {
        Map<String, Object> data = new HashMap<>();
        data.put("duration", delayTime);
        reportEvent(AdUnitEvent.INIT_ENDED, data);
    }
}
