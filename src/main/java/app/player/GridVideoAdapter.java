/*
 * Shows a grid of VideoItem cards, each sized from the screen width and filled with its image
 * through Picasso, and sets each card's click to an ItemClickListener holding this adapter and the
 * item. The adapter also holds the links list and loading dialog that GridLinkFetchTask fills and
 * shows.
 */
package app.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evmetor.R;
import com.evmetor.item.VideoItem;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import model.PlayLink;

public final class GridVideoAdapter extends RecyclerView.Adapter {

    public final List<VideoItem> items;
    public final Context context;
    public final Activity activity;
    public final int screenWidth;
    public ArrayList<PlayLink> links;
    public Dialog loadingDialog;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder e(ViewGroup viewGroup) {
        // Inflates one row_channel_item without attaching it, wrapped in a GridViewHolder that
        // onBindViewHolder casts back.
        return new GridVideoAdapter.GridViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_channel_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        GridVideoAdapter.GridViewHolder holder = (GridVideoAdapter.GridViewHolder) viewHolder;
        VideoItem item = items.get(i);
        // Image and container both get the full screen width and a height of a third of it plus
        // 150 pixels, with integer division: a 1080-pixel width gives 1080 by 510, a 1000-pixel
        // width gives 1000 by 483.
        holder.image.setLayoutParams(new RelativeLayout.LayoutParams(
                screenWidth,
                screenWidth / 3 + 150
        ));
        holder.container.setLayoutParams(new RelativeLayout.LayoutParams(
                screenWidth,
                screenWidth / 3 + 150
        ));
        holder.title.setText(item.title);
        // Picasso loads item.img into the image with no callback.
        Picasso.get().load(item.img).into(holder.image, null);
        // A new listener is set on each bind, so a recycled card refers to its current item.
        holder.card.setOnClickListener(new ItemClickListener(this, item, 1));
    }

    public GridVideoAdapter(Context context, Activity activity, List<VideoItem> items) {
        this.items = items;
        this.context = context;
        this.activity = activity;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        size.x = display.getWidth();
        size.y = display.getHeight();
        // Measured once here from the default display; screenWidth is final, so later size changes
        // such as rotation do not update it.
        screenWidth = size.x;

    }


    public final static class GridViewHolder extends RecyclerView.ViewHolder {
        public View container;
        public CardView card;
        public TextView title;
        public RoundedImageView image;

        public GridViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.view_movie_adapter);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.text);
            card = itemView.findViewById(R.id.cardView);
        }
    }
}
