/*
 * Binds ChannelItem entries to search-row cards. e inflates a row into a ChannelViewHolder, and
 * onBindViewHolder fills its title and image from the item at that position and gives the card a
 * ChannelPlayListener. getItemCount reports the list size. Titles are set at once, while images
 * arrive later through Picasso.
 */
package app.player;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evmetor.R;
import com.evmetor.item.ChannelItem;

import com.squareup.picasso.Picasso;

import java.util.List;

import app.ui.ChannelPlayListener;

/**
 * Shows channels in the search-row layout. The list is kept as passed, so later changes to it
 * appear only after the adapter is notified.
 */
public final class SearchChannelAdapter extends RecyclerView.Adapter {

    public final List<ChannelItem> items;
    public final Context context;
    public final Activity activity;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder e(ViewGroup viewGroup) {
        // Rows are inflated against the parent for layout params but not attached, since
        // RecyclerView attaches them.
        return new SearchChannelAdapter.ChannelViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_channel_item_search, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because e creates every holder of this adapter as a ChannelViewHolder.
        SearchChannelAdapter.ChannelViewHolder holder = (SearchChannelAdapter.ChannelViewHolder) viewHolder;
        // i is bounded by getItemCount, so the list must not shrink without the adapter being
        // notified.
        ChannelItem item = items.get(i);
        holder.title.setText(item.title);
        // Picasso loads item.img off the main thread and sets it into the image when it is ready;
        // the null callback means there is no success or error hook.
        Picasso.get().load(item.img).into(holder.image, null);
        // The listener is rebuilt on every bind so the card opens the item now at this position.
        // The 2 is passed on as is.
        holder.card.setOnClickListener(new ChannelPlayListener(this, item,2));
    }

    public SearchChannelAdapter(Context context, Activity activity, List<ChannelItem> items) {
        this.items = items;
        this.context = context;
        this.activity = activity;
    }

    /**
     * If any of the three ids is missing from the row layout, its field stays null and binding
     * throws.
     */
    public final static class ChannelViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public TextView title;
        public RoundedImageView image;

        /**
         * Views are looked up once per holder so binding does no lookups.
         */
        public ChannelViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.text);
            card = itemView.findViewById(R.id.cardView);
        }
    }
}
