/*
 * Opens a fixed website through a MainActivity for type 0, which the contact dialog's web button
 * uses. For any other type it dismisses a Dialog target.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.player.FetchLiveTask;

import com.evmetor.MainActivity;

import java.util.Objects;

public final class WebsiteOrDismissListener implements View.OnClickListener {
	public final int type;
	public final Object target;
	public WebsiteOrDismissListener(Object target, int type) {
		this.type = type;
		this.target = target;
	}
	@Override
	public void onClick(View view) {
		switch (type) {
			case 0: {
				MainActivity mainActivity= (MainActivity) target;
				Objects.requireNonNull(mainActivity);
				String website = "https://tvportal.example";
				try {
					mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(website)));
				} catch (Exception error) {
					mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(website)));
				}
				// Returning here keeps type 0 from falling through to the Dialog cast below, which
				// would throw on a MainActivity target.
				return;
			}

			default:
				Dialog dialog = (Dialog) target;
				dialog.dismiss();
		}
	}
}
