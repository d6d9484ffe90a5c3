/*
 * Each pull calls loadLiveItems, which starts with a fresh list and fetches in the background, so
 * earlier results are replaced rather than appended.
 */
package app.liverefresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.LiveDayFragment;

/**
 * A pull on the live days list loads the live items again.
 */
public final class LiveDayRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LiveDayFragment fragment;

    public LiveDayRefreshListener(LiveDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadLiveItems();
    }
}
