/*
 * Shows VideoItem rows with title and Picasso-loaded image, and sets each card's click to a
 * ChannelOpenListener with this adapter, the item and flag 2. Unlike GridVideoAdapter it sets no
 * item sizes and leaves them to the row_channel_item_search layout. Its links and loadingDialog
 * fields are the state VideoLinkFetchTask fills and shows.
 */
package app.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evmetor.R;
import com.evmetor.item.VideoItem;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.ui.ChannelOpenListener;
import model.PlayLink;

public final class VideoAdapter extends RecyclerView.Adapter {

    public final List<VideoItem> items;
    public final Context context;
    public final Activity activity;
    public ArrayList<PlayLink> links;
    public Dialog loadingDialog;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder e(ViewGroup viewGroup) {
        // Inflates row_channel_item_search without attaching it, wrapped in a VideoViewHolder that
        // onBindViewHolder casts back.
        return new VideoAdapter.VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_channel_item_search, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        VideoAdapter.VideoViewHolder holder = (VideoAdapter.VideoViewHolder) viewHolder;
        VideoItem item = items.get(i);
        holder.title.setText(item.title);
        Picasso.get().load(item.img).into(holder.image, null);
        // A new listener on each bind keeps a recycled card tied to its current item.
        holder.card.setOnClickListener(new ChannelOpenListener(this, item, 2));
    }

    public VideoAdapter(Context context, Activity activity, List<VideoItem> items) {
        this.items = items;
        this.context = context;
        this.activity = activity;
    }

    public final static class VideoViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public TextView title;
        public RoundedImageView image;

        /**
         * The three views are looked up once per holder, not on every bind.
         */
        public VideoViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.text);
            card = itemView.findViewById(R.id.cardView);
        }
    }
}
