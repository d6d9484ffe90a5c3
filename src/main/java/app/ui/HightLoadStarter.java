/*
 * Runs on a later looper pass than loadHights, touching fragment.items on that thread before it
 * hands off to a new HightLoadTask; each run executes exactly one task.
 */
package app.ui;

import java.util.ArrayList;

/**
 * The load of the highlights, posted by HightFragment.loadHights: it makes the list on the first
 * load and runs a HightLoadTask that adds to it. kind picks nothing, this load is its only job.
 */
public final class HightLoadStarter implements Runnable {
    public final HightFragment fragment;

    public HightLoadStarter(HightFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.items == null) fragment.items = new ArrayList<>();
        new HightLoadTask(fragment).execute();
    }
}
