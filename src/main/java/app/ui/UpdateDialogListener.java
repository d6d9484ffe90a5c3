/*
 * Handles clicks in two ways chosen by type. Type 0, used for the update dialog's close icon in
 * StartupDataTask, finishes a MainActivity and dismisses its Dialog. Any other type opens a store
 * page for a package name from a VideoListFragment's context.
 */
package app.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evmetor.MainActivity;

public final class UpdateDialogListener implements android.view.View.OnClickListener {
	public final int type; // selects which action onClick performs
	public final Object target;
	public final Object extra;

	public UpdateDialogListener(Object target, Object extra, int type) {
		this.type = type;
		this.target = target;
		this.extra = extra;
	}

	public void onClick(final View arg0) {
		switch (type) {
		case 0: {
			MainActivity activity = (MainActivity) target;
			Dialog dialog = (Dialog) extra;
			// The activity is finished first and the dialog is dismissed next, both on the same
			// click.
			activity.finish();
			dialog.dismiss();
			break;
		}

		default: {
			VideoListFragment videoListFragment = (VideoListFragment) target;
			String packageName = (String) extra;
					// A detached fragment has a null context, so nothing opens. Otherwise the
					// market: link is tried first, and the https store page is used when no app
					// handles that link.
					if (videoListFragment.getContext() != null) {

						try {
							videoListFragment.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));

						} catch (ActivityNotFoundException anfe) {
							videoListFragment.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
						}

					}
		}
		}
	}
}
