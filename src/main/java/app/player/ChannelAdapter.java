/*
 * Binds a list of channel items into RecyclerView rows, each showing a title and an image loaded
 * by Picasso, with sizes taken from the device's screen width. The constructor reads the default
 * display once and stores its width. Each bind then sizes both the image and the overlay view to
 * that width, with a height of a third of it plus 150 pixels. A tap on a row's card goes to a
 * ChannelOpenListener built from this adapter, the item and the value 1.
 */
package app.player;

import android.app.Activity;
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
import com.evmetor.item.ChannelItem;

import com.squareup.picasso.Picasso;

import app.ui.ChannelOpenListener;

import java.util.List;

public final class ChannelAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    public final Context context;

    public final List<ChannelItem> items;
    /**
     * Display width in pixels, read once in the constructor. The field is final, so a later change
     * of the display's width is not seen by this adapter.
     */
    public final int screenWidth;

    /**
     * Looks up the four row views from row_channel_item once per inflated row, so binding can
     * reuse them without searching the view tree again.
     */
    public static final class ChannelViewHolder extends RecyclerView.ViewHolder {

        public View movieAdapterView;
        public RoundedImageView imageView;
        public TextView titleView;
        public CardView cardView;

        /**
         * Creates a new instance.
         *
         * @param itemView The row view.
         */
        public ChannelViewHolder(View itemView) {
            super(itemView);
            this.movieAdapterView = itemView.findViewById(R.id.view_movie_adapter);
            this.imageView = itemView.findViewById(R.id.image);
            this.titleView = itemView.findViewById(R.id.text);
            this.cardView = itemView.findViewById(R.id.cardView);
        }
    }

    /**
     * Creates a new channel adapter.
     *
     * @param activity The activity reference.
     */
    public ChannelAdapter(Context context, Activity activity, List<ChannelItem> items) {
        this.items = items;
        // The width comes from the default display of the window service, in pixels.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        size.x = display.getWidth();
        size.y = display.getHeight();
        this.screenWidth = size.x;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Creates a new view.
        final View itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.row_channel_item, parent, false);
        return new ChannelViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ChannelViewHolder viewHolder = (ChannelViewHolder) holder;
        final ChannelItem article = items.get(position);
        // Integer division drops the remainder: a width of 1080 gives a height of 1080 / 3 + 150 =
        // 510 pixels.
        final RelativeLayout.LayoutParams layoutParams =
            new RelativeLayout.LayoutParams(screenWidth, screenWidth / 3 + 150);
        viewHolder.imageView.setLayoutParams(layoutParams);
        // The overlay view gets the same size as the image, so the two line up over each other.
        viewHolder.movieAdapterView.setLayoutParams(
            new RelativeLayout.LayoutParams(screenWidth, screenWidth / 3 + 150));
        viewHolder.titleView.setText(article.title);

        // Picasso loads the image off the main thread and places it when ready; the null callback
        // means nothing is told of success or failure.
        Picasso.get()
            .load(article.img)
            .into(viewHolder.imageView, null);
        // A new listener is made on every bind, so a recycled card opens the item now at this
        // position.
        viewHolder.cardView.setOnClickListener(new ChannelOpenListener(this, article, 1));
    }

    @Override
    public final int getItemCount() {
        // The list is used without a null check, so it must be non-null.
        return items.size();
    }
}
