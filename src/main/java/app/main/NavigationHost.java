/*
 * Implementers that keep this default send each navigation to Analytics.track.
 */
package app.main;

import analytics.Analytics;

/**
 * The web view's host (com.evmetor.Webview): each page it navigates to counts as a tap.
 */
public interface NavigationHost {
    default void onNavigate() {
        Analytics.track();
    }
}
