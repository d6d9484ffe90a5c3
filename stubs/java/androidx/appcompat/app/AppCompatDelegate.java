// Stand-in for androidx's AppCompatDelegate: sets a toolbar as the activity's action bar.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class AppCompatDelegate {
    private final Activity activity;

    AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    /** setSupportActionBar. */
    public void v(Toolbar toolbar) {
        activity.setActionBar(toolbar);
    }
}
