// Stand-in for IronSource's utilities (an ad service, not rebuilt): the current time stamp.
package com.ironsource.mediationsdk.utils;

public final class IronSourceUtils {
    private IronSourceUtils() {
    }

    public static long getTimeStamp() {
        return System.currentTimeMillis();
    }
}
