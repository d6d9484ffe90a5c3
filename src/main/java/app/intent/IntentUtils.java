/*
 * Wraps the url in an ACTION_VIEW intent; when no app handles it, ActivityNotFoundException is
 * caught and logged, and the caller gets no signal.
 */
package app.intent;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Opens a url outside the app, in whatever app the phone has for it.
 */
public final class IntentUtils {
    public static void openUrl(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.e("IntentUtils", "no app opens " + url, e);
        }
    }
}
