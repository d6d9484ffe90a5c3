/*
 * Each pull calls loadHights, which only posts the load, so onRefresh returns before any loading
 * begins.
 */
package app.liverefresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.HightFragment;

/**
 * A pull on the highlights list loads it again.
 */
public final class HightRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HightFragment fragment;

    public HightRefreshListener(HightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadHights();
    }
}
