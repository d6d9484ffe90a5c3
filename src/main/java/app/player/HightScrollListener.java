/*
 * A scroll listener that HightAdapter adds on attach; it does nothing when the scroll state
 * changes.
 */
package app.player;

import androidx.recyclerview.widget.RecyclerView;

public final class HightScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }
}
