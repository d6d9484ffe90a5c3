/*
 * Dismisses a Dialog target when type is 0. For any other type it opens the system location
 * settings, using the target view's context.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.evmetor.MainActivity;

public final class DialogOrSettingsListener implements android.view.View.OnClickListener {
	public final int type; // selects which action onClick performs
	public final Object target;

	public DialogOrSettingsListener(Object target, int type) {
		this.type = type;
		this.target = target;
	}

	public void onClick(final View arg0) {
		switch (type) {
		case 0: {
			Dialog d = (Dialog) target;
			d.dismiss();
			break;
		}

		default: {
			// Any View can be the target, because only its context is used to start the settings
			// screen.
			View settings = (View) target;
			Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			settings.getContext().startActivity(intent);
		}
		}
	}
}
