package app.ui;

import android.view.View;

/**
 * Each click calls loadLiveItems on the fragment given at construction.
 */
public final class ReloadClickListener implements View.OnClickListener {
    public final LiveFragment2 fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.loadLiveItems();
    }

    public ReloadClickListener(LiveFragment2 fragment) {
        this.fragment = fragment;
    }
}
