/*
 * A VideoWebView with slots for its hosting activity, a listener and a request code, plus a switch
 * for the page's geolocation setting.
 */
package app.web;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import java.lang.ref.WeakReference;

import app.video.VideoWebView;

/**
 * The web view of WebViewFragment, with the activity and listener that host it.
 */
public class AppWebView extends VideoWebView {
    /**
     * Implemented by the web view's host.
     */
    public interface Listener {
    }

    /**
     * The reference is weak so the view does not keep the activity alive; get() returns null once
     * the activity has been collected.
     */
    public WeakReference<Activity> activityRef;
    public Listener listener;
    public int requestCode;

    public AppWebView(Context context) {
        super(context);
    }

    public AppWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGeolocationEnabled(boolean enabled) {
        getSettings().setGeolocationEnabled(enabled);
    }
}
