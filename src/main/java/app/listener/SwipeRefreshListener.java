/*
 * Holds one VideoListFragment and calls its loadVideos on every pull; nothing here stops the
 * refresh spinner, so that is left to the load.
 */
package app.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.VideoListFragment;

/**
 * A pull on the video grid reloads the videos.
 */
public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final VideoListFragment fragment;

    public SwipeRefreshListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadVideos();
    }
}
