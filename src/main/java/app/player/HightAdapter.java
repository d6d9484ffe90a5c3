/*
 * Binds highlight items into RecyclerView rows with two round images, a title, a league, two go
 * texts and a time, and sends each row tap to a HightItemClickListener. Picasso loads the images
 * and fits them to their views. The adapter records the highest position bound so far in
 * maxPosition. It also adds a HightScrollListener to each RecyclerView it is attached to.
 */
package app.player;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmetor.R;
import com.evmetor.item.HightItem;

import de.hdodenhof.circleimageview.CircleImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public final class HightAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    /**
     * Starts at -1 so binding position 0 raises it, and it only ever grows. For example, binding
     * 0, 1, 2 and then scrolling back to 1 leaves it at 2.
     */
    public int maxPosition = -1;
    public final Context context;
    public final ArrayList<HightItem> items;

    /**
     * Looks up seven row views from hight_item once per inflated row. The fields are declared
     * after the constructor but assigned in it.
     */
    public static final class HightViewHolder extends RecyclerView.ViewHolder {

        public HightViewHolder(View v) {
            super(v);

            this.imageView = itemView.findViewById(R.id.image);
            this.secondImageView = itemView.findViewById(R.id.image1);
            this.titleText = itemView.findViewById(R.id.text);
            this.leagueText = itemView.findViewById(R.id.league);
            this.go1Text = itemView.findViewById(R.id.go1);
            this.go2Text = itemView.findViewById(R.id.go2);
            this.timeText = itemView.findViewById(R.id.time);
            // The card is not kept: clicks are attached to itemView in onBindViewHolder.
        }

        public CircleImageView imageView, secondImageView;
        public TextView titleText, leagueText, go1Text, go2Text, timeText;
    }

    /**
     * Creates a new adapter for the given items.
     *
     * @param context The context reference.
     */
    public HightAdapter(Context context, Activity activity, ArrayList<HightItem> items) {
        this.items = items;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // A new listener is added on each attach and none is removed in this class, so attaching
        // again adds another.
        recyclerView.addOnScrollListener(new HightScrollListener());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.hight_item, parent, false);
        return new HightViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final HightViewHolder viewHolder = (HightViewHolder) holder;

        final HightItem article = items.get(position);

        viewHolder.titleText.setText(article.title);
        viewHolder.go1Text.setText(article.go1);
        viewHolder.go2Text.setText(article.go2);
        viewHolder.timeText.setText(article.time);

        // fit() waits until the target view has been measured, then scales the image to that size.
        final RequestCreator firstRequest = Picasso.get().load(article.img);
        firstRequest.fit();
        firstRequest.into(viewHolder.imageView, null);

        final RequestCreator secondRequest = Picasso.get().load(article.img1);
        secondRequest.fit();
        secondRequest.into(viewHolder.secondImageView, null);
        viewHolder.leagueText.setText(article.league);
        // The whole row is clickable, and a new listener on each bind makes a recycled row open
        // its current item.
        viewHolder.itemView.setOnClickListener(new HightItemClickListener(this, article));

        if (position > maxPosition) {
            maxPosition = position;
        }
    }

    /**
     * Returns the number of items in the current dataset, or zero when there is no list.
     *
     * @return A value greater than or equal to zero.
     */
    @Override
    public final int getItemCount() {
        return (items != null) ? items.size() : 0;
    }
}
