/*
 * Handles a tap on one play option by the link's type string: 0 plays the url in the app's
 * ExoPlayerFragment activity, 1 and 2 hand it to two separate external downloader apps or open
 * their store pages when they are not installed, and 3 opens it in the Webview activity. It reads
 * context, title and the play dialog from the PlayerAdapter that created it.
 */
package app.player;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.evmetor.Webview;
import com.evmetor.player.ExoPlayerFragment;

import model.PlayLink;

public final class PlayOptionClickListener implements View.OnClickListener {

    public final PlayerAdapter adapter;
    public final PlayLink link;

    public PlayOptionClickListener(PlayerAdapter adapter, PlayLink link) {
        this.adapter = adapter;
        this.link = link;
    }

    @Override
    public final void onClick(View v) {
        // A link without a url does nothing, and a type other than 0 to 3 also falls through with
        // no action.
        if (link.url != null) {
            if (link.type.equals("0")) {
                Intent intent = new Intent(adapter.context, ExoPlayerFragment.class);
                intent.putExtra("url", link.url);
                // The player title joins video title and quality, for example Movie and 720p give
                // Movie-720p.
                intent.putExtra("name", adapter.title + "-" + link.quality);
                adapter.context.startActivity(intent);

                //Dismiss the play dialog
                if (adapter.dialog != null && adapter.dialog.isShowing()) {
                    // Only this branch closes the play dialog; the other types leave it showing.
                    adapter.dialog.dismiss();
                }
            } else if (link.type.equals("1")) {
                boolean installed;
                try {
                    PackageManager pm = adapter.context.getPackageManager();
                    // getPackageInfo throws NameNotFoundException when the package is absent,
                    // which is how installation is detected; the returned info itself is not used.
                    pm.getPackageInfo("com.thutadownloaderapp", PackageManager.GET_ACTIVITIES);
                    installed = true;
                } catch (PackageManager.NameNotFoundException ignored) {
                    installed = false;
                }
                if (installed) {
                    try {
                        // The url goes in the data extra; any failure here, such as the package
                        // having no launch intent, is swallowed and the tap does nothing.
                        Intent i = adapter.context.getPackageManager().getLaunchIntentForPackage("com.thutadownloaderapp");
                        i.putExtra("data", link.url);
                        adapter.context.startActivity(i);
                    } catch (Exception ignored) {
                    }
                } else {
                    try {
                        // The market: scheme opens the store app; if no app handles it, the https
                        // store page is opened instead, and a failure there is not caught.
                        adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.thutadownloaderapp")));
                    } catch (ActivityNotFoundException anfe) {
                        adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.thutadownloaderapp")));
                    }
                }
            } else if (link.type.equals("2")) {
                boolean installed;
                try {
                    PackageManager pm = adapter.context.getPackageManager();
                    pm.getPackageInfo("com.dv.adm", PackageManager.GET_ACTIVITIES);
                    installed = true;
                } catch (PackageManager.NameNotFoundException ignored) {
                    installed = false;
                }
                if (installed) {
                    try {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_MAIN);
                        sendIntent.setPackage("com.dv.adm");
                        // Targets a named activity of the external app directly, passing the url
                        // as EXTRA_TEXT and the title plus .mp4 as the file name, for example
                        // Movie.mp4.
                        ComponentName cn = new ComponentName("com.dv.adm", "com.dv.get.AEditor");
                        sendIntent.setComponent(cn);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, link.url);
                        sendIntent.putExtra("com.android.extra.filename", adapter.title + ".mp4");
                        adapter.context.startActivity(sendIntent);
                    } catch (Exception ignored) {
                    }
                } else {
                    try {
                        adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.dv.adm")));
                    } catch (ActivityNotFoundException anfe) {
                        adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.dv.adm")));
                    }
                }
            } else if (link.type.equals("3")) {
                // Type 3 opens the url in the app's Webview activity without closing the play
                // dialog.
                Intent intent = new Intent(adapter.context, Webview.class);
                intent.putExtra("url", link.url);
                adapter.context.startActivity(intent);
            }
        }
    }
}
