package com.google.android.exoplayer2.offline;

import java.util.ArrayList;

import app.ui.HightLoadTask;
import app.ui.LiveFragment;

/**
 * The app's own load of the highlights (not ExoPlayer code, despite its package), posted by
 * LiveFragment.loadLive: it makes the list on the first load and runs a HightLoadTask that adds
 * to it. kind picks nothing, this load is its only job.
 */
public final class b_2 implements Runnable {
    public final LiveFragment fragment;

    public b_2(LiveFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.items == null) fragment.items = new ArrayList<>();
        new HightLoadTask(fragment).execute();
    }
}
