/*
 * Logs each url at debug level and changes nothing about the load.
 */
package app.url;

import android.util.Log;

/**
 * Hooks around the web view's loads.
 */
public final class UrlHooks {
    public static void onLoad(String url) {
        Log.d("UrlHooks", "load " + url);
    }
}
