// Stand-in for Alfonz's StatefulLayout (no registry serves it): shows one child by state, state n being the
// n-th child (1 content, 2 offline, 3 the one shown at start), and tells its listener of each change.
package org.alfonz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class StatefulLayout extends FrameLayout {
    /** The state shown. */
    public int u = 3;
    private OnStateChangeListener listener;

    public interface OnStateChangeListener {
        void onStateChange(View view, int state);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showState();
    }

    public int getState() {
        return u;
    }

    public void setState(int state) {
        u = state;
        showState();
        if (listener != null) {
            listener.onStateChange(this, state);
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener stateChangeListener) {
        listener = stateChangeListener;
    }

    private void showState() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == u - 1 ? View.VISIBLE : View.GONE);
        }
    }
}
