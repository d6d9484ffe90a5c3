// Stand-in for androidx's AppCompatActivity: a FragmentActivity whose toolbar becomes the framework action bar.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private final AppCompatDelegate delegate = new AppCompatDelegate(this);

    /** The delegate. */
    public AppCompatDelegate s() {
        return delegate;
    }

    /** The action bar, or null without one. */
    public ActionBar t() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    /** onSupportNavigateUp: the action bar's up arrow lands here. */
    public boolean v() {
        return super.onNavigateUp();
    }

    @Override
    public boolean onNavigateUp() {
        return v();
    }
}
