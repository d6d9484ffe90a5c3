package com.google.android.exoplayer2.offline;

import java.util.ArrayList;

import app.ui.HightLoadTask;
import app.ui.LiveFragment;

/**
 * The app's own load of the highlights (not ExoPlayer code, despite its package), posted by
 * LiveFragment.loadLive: it starts the list afresh, as the other lists' loads do, and runs a
 * HightLoadTask that fills it. kind picks nothing, this load is its only job.
 */
public final class b_2 implements Runnable {
    public final LiveFragment fragment;

    public b_2(LiveFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.items = new ArrayList<>();
        new HightLoadTask(fragment).execute();
    }
}
