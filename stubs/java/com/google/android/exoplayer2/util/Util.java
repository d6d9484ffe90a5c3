// Stand-in for ExoPlayer 2's Util (a media renderer, not rebuilt): the user agent and the content type by the URL's ending.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.util.Locale;

public final class Util {
    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_OTHER = 3;

    private Util() {
    }

    public static String getUserAgent(Context context, String applicationName) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "?";
        }
        return applicationName + "/" + version + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }

    public static int inferContentType(Uri uri) {
        String path = uri.getPath();
        return path == null ? TYPE_OTHER : inferContentType(path);
    }

    public static int inferContentType(String fileName) {
        String name = fileName.toLowerCase(Locale.ROOT);
        if (name.endsWith(".mpd")) {
            return TYPE_DASH;
        }
        if (name.endsWith(".m3u8")) {
            return TYPE_HLS;
        }
        if (name.matches(".*\\.isml?(/manifest.*)?")) {
            return TYPE_SS;
        }
        return TYPE_OTHER;
    }
}
