package app.liverefresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.LiveFragment2;

/**
 * A pull on the live days list loads the live items again.
 */
public final class LiveDayRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LiveFragment2 fragment;

    public LiveDayRefreshListener(LiveFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadLiveItems();
    }
}
