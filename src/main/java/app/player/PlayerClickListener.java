/*
 * Acts on a tapped play link according to its type. Type "0" plays the url in ExoPlayerFragment,
 * named from the title and quality, then closes the link dialog. Type "2" hands the url to a
 * separate downloader app, or opens its store page when it is not installed. Any other type opens
 * the url in the Webview activity. A link with a null url is ignored.
 */
package app.player;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.evmetor.Webview;
import com.evmetor.player.ExoPlayerFragment;

import model.PlayLink;

public final class PlayerClickListener implements View.OnClickListener {

    public final PlayLink link;
    public final PlayLinkAdapter owner;

    public PlayerClickListener(PlayLinkAdapter owner, PlayLink link) {
        this.owner = owner;
        this.link = link;
    }

    @Override
    public final void onClick(View v) {
        if (link.url != null) {

            // type must be non-null, since equals is called on it.
            if (link.type.equals("0")) {

                final Intent intent = new Intent(owner.context, ExoPlayerFragment.class);
                intent.putExtra("url", link.url);
                // For example, the title "Match" and the quality "HD" give the name "Match-HD".
                intent.putExtra("name", owner.title + "-" + link.quality);
                owner.context.startActivity(intent);
                final Dialog dialog = owner.dialog;
                // The dialog closes only after the start call, and the check skips a dialog that
                // is null or no longer showing.
                if (dialog != null && dialog.isShowing()) {
                    owner.dialog.dismiss();
                }
            } else if (link.type.equals("2")) {

                String title = owner.title;
                String url = link.url;
                boolean installed;

                // Checks whether the downloader app is installed.
                try {
                    final PackageManager packageManager = owner.context.getPackageManager();
                    // Set before the lookup, so it stays true unless getPackageInfo throws
                    // NameNotFoundException.
                    installed = true;
                    packageManager.getPackageInfo("com.thutadownloaderapp", PackageManager.GET_ACTIVITIES);
                } catch (PackageManager.NameNotFoundException e) {
                    installed = false;
                }

                if (installed) {
                    try {
                        // The url travels as the data extra. Any exception here, including a null
                        // launch intent, is swallowed, so the tap then does nothing.
                        final Intent launchIntent = owner.context.getPackageManager()
                            .getLaunchIntentForPackage("com.thutadownloaderapp");
                        launchIntent.putExtra("data", url);
                        owner.context.startActivity(launchIntent);
                    } catch (Exception ignored) {
                    }
                } else {
                    try {
                        owner.context.startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.thutadownloaderapp")));
                    } catch (ActivityNotFoundException e) {
                        owner.context.startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.thutadownloaderapp")));
                    }
                }
            } else {
                // Every other type, including unknown values, opens the url in the web view.
                Intent intent = new Intent(owner.context, Webview.class);
                intent.putExtra("url", link.url);
                owner.context.startActivity(intent);
            }
        }
    }
}
