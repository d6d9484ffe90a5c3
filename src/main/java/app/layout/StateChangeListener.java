/*
 * The listener keeps no state, so the single INSTANCE can serve every layout; it only logs the new
 * state's number at debug level.
 */
package app.layout;

import android.util.Log;
import android.view.View;

import org.alfonz.view.StatefulLayout;

/**
 * Logs each state that the web view's StatefulLayout switches to.
 */
public final class StateChangeListener implements StatefulLayout.OnStateChangeListener {
    public static final StateChangeListener INSTANCE = new StateChangeListener();

    @Override
    public final void onStateChange(View view, int state) {
        Log.d("StatefulLayout", "state " + state);
    }
}
