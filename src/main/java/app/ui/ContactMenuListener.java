/*
 * Answers a menu item click by building and showing a cancelable contact dialog. Its three buttons
 * and its close icon each get a separate listener, and the int given to each constructor selects
 * that listener's action.
 */
package app.ui;

import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import app.player.DialogClickListener;

import com.evmetor.MainActivity;
import com.evmetor.R;

import java.util.Objects;

public final class ContactMenuListener implements MenuItem.OnMenuItemClickListener {
	public final MainActivity activity;
	public ContactMenuListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		Objects.requireNonNull(activity);
		// A new Dialog is built on every menu click, so repeated clicks can stack several dialogs.
		final Dialog dialog = new Dialog(activity,R.style.Theme_AppCompat_Translucent);
		dialog.setContentView(R.layout.dloid);
		ImageView dialogButton = dialog.findViewById(R.id.txtClose);
		ImageButton fb = dialog.findViewById(R.id.fb);
		ImageButton mail = dialog.findViewById(R.id.mail);
		ImageButton web = dialog.findViewById(R.id.web);
		fb.setOnClickListener(new DialogClickListener(this.activity, 2));
		web.setOnClickListener(new WebsiteOrDismissListener(this.activity, 0));
		mail.setOnClickListener(new ActionClickListener(this.activity, 1));
		// DialogOrSettingsListener type 0 dismisses the dialog passed as its target.
		dialogButton.setOnClickListener(new DialogOrSettingsListener(dialog, 0));
		dialog.setCancelable(true);
		dialog.show();
		// Returning false leaves the click unconsumed, so the menu's normal handling for this item
		// still runs.
		return false;
	}
}
