/*
 * The hub asks once per event, so the params can differ from event to event.
 */
package com.ironsource.mediationsdk.adunit.events;

import java.util.Map;

/**
 * Gives the extra params that the hub merges into each event it sends.
 */
public interface EventParamsProvider {
    Map<String, Object> getParams(AdUnitEvent event);
}
