/*
 * Holds the ChannelFragment and calls its loadChannels on every pull; nothing here stops the
 * refresh spinner, so that is left to the load.
 */
package app.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.ChannelFragment;

/**
 * A pull on the channel list reloads the channels; kind picks nothing, the reload is its only job.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ChannelFragment fragment;

    public RefreshListener(ChannelFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadChannels();
    }
}
