/*
 * Binds live-match items into rows with two round images, a title, a league, a time and an
 * animated live badge, and starts a link fetch when a card is tapped. Besides its item list, the
 * adapter holds public state used by FetchLiveTask: the links list, the time, type and live flag
 * of the last reply, and the loading dialog. ItemClickListener resets links before each fetch. The
 * task fills the other fields from its background thread and reads them in onPostExecute.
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

import com.evmetor.R;
import com.evmetor.item.LiveItem;

import de.hdodenhof.circleimageview.CircleImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import model.PlayLink;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public final class LiveAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    public final Context context;
    public final ArrayList<LiveItem> items;
    /**
     * Null until ItemClickListener assigns a new list for a fetch. FetchLiveTask appends to it,
     * and PlayLinkAdapter shows the same list.
     */
    public ArrayList<PlayLink> links;
    /**
     * Highest position bound so far: -1 before any bind, and it only grows.
     */
    public int maxPosition = -1;
    /**
     * Written by FetchLiveTask from the last MYDATA entry. A flag of "1" leads to the link dialog,
     * and a null flag means no entry was read.
     */
    public String time, type, liveFlag;
    /**
     * The loading dialog, replaced by FetchLiveTask.onPreExecute on each fetch.
     */
    public Dialog dialog;

    public static final class LiveViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView imageView;
        public CircleImageView secondImageView;
        public TextView titleText;
        public TextView leagueText;
        public TextView timeText;
        public CardView cardView;
        public GifImageView liveGif;

        public LiveViewHolder(View view) {
            super(view);

            this.imageView = itemView.findViewById(R.id.image);
            this.secondImageView = itemView.findViewById(R.id.image1);
            this.titleText = itemView.findViewById(R.id.text);
            this.leagueText = itemView.findViewById(R.id.league);
            this.timeText = itemView.findViewById(R.id.time);
            this.liveGif = itemView.findViewById(R.id.live);
            this.cardView = itemView.findViewById(R.id.cardView);
        }
    }

    /**
     * Creates a new adapter for live items.
     *
     */
    public LiveAdapter(Context context, Activity activity, ArrayList<LiveItem> items) {
        this.items = items;

        this.context = context;
        this.activity = activity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.home_row_movie_item, parent, false);

        return new LiveViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LiveViewHolder viewHolder = (LiveViewHolder) holder;

        final LiveItem article = items.get(position);
        viewHolder.timeText.setText(article.time);

        final RequestCreator firstRequest = Picasso.get().load(article.img);
        firstRequest.fit();
        firstRequest.into(viewHolder.imageView, null);

        final RequestCreator secondRequest = Picasso.get().load(article.img1);
        secondRequest.fit();
        secondRequest.into(viewHolder.secondImageView, null);

        viewHolder.titleText.setText(article.title);
        viewHolder.leagueText.setText(article.league);

        // live must be non-null. Any value other than "1", such as "0", hides the badge with GONE
        // so it takes no space. Both branches set visibility, because a recycled holder may keep
        // the state of an earlier item.
        if (article.live.equals("1")) {
            viewHolder.liveGif.setVisibility(View.VISIBLE);
        } else {
            viewHolder.liveGif.setVisibility(View.GONE);
        }
        // Kind 0 makes ItemClickListener take the LiveAdapter and FetchLiveTask path.
        viewHolder.cardView.setOnClickListener(new ItemClickListener(this, article, 0));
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
