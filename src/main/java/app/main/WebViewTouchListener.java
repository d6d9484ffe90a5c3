/*
 * Focus is requested only on down or up events and only when the view lacks it, and returning
 * false leaves the event unconsumed here.
 */
package app.main;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch gives the web view focus, so that its page's fields take typing; the touch itself goes
 * on to the web view.
 */
public final class WebViewTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) && !view.hasFocus()) {
            view.requestFocus();
        }
        return false;
    }
}
