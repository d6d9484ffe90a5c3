package com.google.android.exoplayer2.trackselection;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.LiveFragment2;

/**
 * The app's own refresh hook for the live days list (not ExoPlayer code, despite its package): a
 * pull loads the live items again.
 */
public final class c_2 implements SwipeRefreshLayout.OnRefreshListener {
    public final LiveFragment2 fragment;

    public c_2(LiveFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadLiveItems();
    }
}
