/*
 * Closes the dialog it was built with and then stores true under the "fast" key in the app's
 * default shared preferences.
 */
package app.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.evmetor.MainActivity;

public final class FastModeDialogClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final Dialog dialog;

    public FastModeDialogClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.cancel();

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        // apply() writes the preference asynchronously, so onClick returns without waiting for the
        // disk write.
        editor.putBoolean("fast", true);
        editor.apply();
    }
}
