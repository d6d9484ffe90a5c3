/*
 * Click listener that starts another load of live items on the LiveDayFragment it was created
 * with.
 */
package app.ui;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {
    public final LiveDayFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.loadLiveItems();
    }

    public ReloadClickListener(LiveDayFragment fragment) {
        this.fragment = fragment;
    }
}
