package app.liverefresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.LiveFragment;

/**
 * A pull on the highlights list loads it again.
 */
public final class LiveRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LiveFragment fragment;

    public LiveRefreshListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadLive();
    }
}
