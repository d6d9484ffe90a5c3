/*
 * Only passes its hub up, so it reports exactly as BaseEventReporter does.
 */
package com.ironsource.mediationsdk.adunit.events;

import reporting.BaseEventReporter;

public final class ErrorEventReporter extends BaseEventReporter {
    public ErrorEventReporter(AdUnitEventHub hub) {
        super(hub);
    }
}
