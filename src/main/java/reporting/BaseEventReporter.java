/*
 * Subclasses share reportEvent, which reads the timestamp at the moment of the call and passes it
 * to the hub with the event and data.
 */
package reporting;

import com.ironsource.mediationsdk.adunit.events.AdUnitEvent;
import com.ironsource.mediationsdk.adunit.events.AdUnitEventHub;
import com.ironsource.mediationsdk.utils.IronSourceUtils;

import java.util.Map;

/**
 * Base of the ad-unit reporters: hands each event to the hub, stamped with the current time.
 */
public abstract class BaseEventReporter {
    /**
     * The field is non-final, so reports go to whichever hub is set when reportEvent runs.
     */
    public AdUnitEventHub eventHub;

    public BaseEventReporter(AdUnitEventHub hub) {
        this.eventHub = hub;
    }

    public final void reportEvent(AdUnitEvent event, Map<String, Object> data) {
        eventHub.sendEvent(event, data, IronSourceUtils.getTimeStamp());
    }
}
