// Stand-in for androidx's FragmentActivity: an Activity whose FragmentManager follows its lifecycle.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;

public class FragmentActivity extends Activity {
    private final u_2 fragments = new u_2(new HostCallbacks(this));

    /** The host that fragments reach through their field D. */
    public static final class HostCallbacks {
        final FragmentActivity activity;

        HostCallbacks(FragmentActivity activity) {
            this.activity = activity;
        }

        /** Invalidates the options menu. */
        public void w() {
            activity.invalidateOptionsMenu();
        }
    }

    /** The fragment manager. */
    public FragmentManager p() {
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState never reaches the fragments in this stub; androidx restores saved
        // fragments here after the activity is recreated.
        fragments.dispatch(FragmentManager.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.dispatch(FragmentManager.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragments.dispatch(FragmentManager.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        fragments.dispatch(FragmentManager.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        fragments.dispatch(FragmentManager.VIEW_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragments.dispatch(FragmentManager.INITIALIZING);
    }
}
