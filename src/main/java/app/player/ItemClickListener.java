/*
 * Starts a link fetch for a tapped item, with kind choosing the pairing. Kind 0 expects a
 * LiveAdapter and a LiveItem and runs FetchLiveTask. Any other value expects a GridVideoAdapter
 * and a VideoItem and runs GridLinkFetchTask. Both paths log an analytics event first. They also
 * give the adapter a new, empty links list, so the task appends to it rather than to the results
 * of an earlier tap.
 */
package app.player;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;

import com.evmetor.item.LiveItem;
import com.evmetor.item.VideoItem;

import java.util.ArrayList;

public final class ItemClickListener implements View.OnClickListener {

    public final RecyclerView.Adapter adapter;
    public final int kind;
    public final Object item;

    public ItemClickListener(RecyclerView.Adapter adapter, Object item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {

        switch (kind) {

            case 0: {

                // The casts throw if the adapter or item does not match kind 0.
                final LiveAdapter liveAdapter = (LiveAdapter) this.adapter;
                final LiveItem liveItem = (LiveItem) this.item;

                final String title = liveItem.title;
                final int id = liveItem.id;
                Analytics.track();
                liveAdapter.links = new ArrayList<>();
                // The empty String array only fills the execute varargs; FetchLiveTask ignores its
                // arguments.
                new FetchLiveTask(liveAdapter, id, title).execute(new String[0]);
                return;
            }

            default: {

                final GridVideoAdapter gridAdapter = (GridVideoAdapter) this.adapter;
                final VideoItem videoItem = (VideoItem) this.item;
                Analytics.track();
                final String title = videoItem.title;
                final int id = videoItem.id;
                gridAdapter.links = new ArrayList<>();
                new GridLinkFetchTask(gridAdapter, id, title).execute(new String[0]);
                return;
            }
        }
    }
}
