/*
 * Lists the play links of one item inside a dialog, with one row per link showing its quality
 * text. Each row's tap goes to a PlayerClickListener, which uses this adapter's context, title and
 * dialog to start playback and close the dialog. The links list is held by reference, so when
 * FetchLiveTask builds this adapter it shares the LiveAdapter's own links list.
 */
package app.player;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmetor.R;

import model.PlayLink;

import java.util.List;

public final class PlayLinkAdapter extends RecyclerView.Adapter {

    /**
     * The dialog holding this list, which PlayerClickListener dismisses after starting the player.
     */
    public final Dialog dialog;

    public static final class LinkViewHolder extends RecyclerView.ViewHolder {

        public TextView qualityView;

        public LinkViewHolder(View v) {
            super(v);

            this.qualityView = this.itemView.findViewById(R.id.q);
        }
    }

    /**
     * Creates a new adapter for the play links.
     *
     */
    public PlayLinkAdapter(Context context, String title, List<PlayLink> links, Dialog dialog) {
        this.links = links;

        this.context = context;
        this.title = title;
        this.dialog = dialog;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.playrowitem, parent, false);

        return new LinkViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LinkViewHolder viewHolder = (LinkViewHolder) holder;

        final PlayLink item = links.get(position);
        viewHolder.qualityView.setText(item.quality);
        // A new listener on every bind, so a recycled row acts on the link now at its position.
        viewHolder.itemView.setOnClickListener(new PlayerClickListener(this, item));
    }

    /**
     * Returns the number of links in the current dataset.
     *
     * @return A value greater than or equal to zero.
     */
    @Override
    public final int getItemCount() {
        // links must be non-null.
        return links.size();
    }

    public final List<PlayLink> links;
    public final Context context;
    /**
     * The item title, which PlayerClickListener joins with the link quality to form the player
     * name.
     */
    public final String title;
}
