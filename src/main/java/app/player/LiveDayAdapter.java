/*
 * Shows live items grouped by day. Each row holds a date heading and a nested vertical
 * RecyclerView, backed by its own LiveAdapter over that day's items. The heading is built from the
 * item's month, day and year, with month numbers 1 to 12 turned into short English names. Rows
 * whose list is empty are hidden. A DayScrollListener is added to the outer RecyclerView on
 * attach.
 */
package app.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmetor.R;
import com.evmetor.item.LiveItem;
import com.evmetor.item.LiveViewAllItem;

import java.util.ArrayList;

public final class LiveDayAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    public final Context context;
    public final ArrayList<LiveViewAllItem> items;

    public static final class LiveDayViewHolder extends RecyclerView.ViewHolder {

        public final RecyclerView liveList;
        public final TextView dateView;

        public LiveDayViewHolder(View v) {
            super(v);

            // The nested list and the heading view of live_item are found once per inflated row.
            this.liveList = itemView.findViewById(R.id.liveview);
            this.dateView = itemView.findViewById(R.id.textView);
        }
    }

    /**
     * Creates a new adapter that groups live items by day.
     *
     * @param context The context reference.
     */
    public LiveDayAdapter(Context context, Activity activity, ArrayList<LiveViewAllItem> items) {
        this.items = items;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new DayScrollListener());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.live_item, parent, false);

        return new LiveDayViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LiveDayViewHolder viewHolder = (LiveDayViewHolder) holder;

        final LiveViewAllItem dayItem = items.get(position);
        String month;

        // Only the exact strings "1" to "12" are mapped; a value like "01" falls to the default
        // and is printed as given. month must be non-null, since a switch on a null String throws.
        switch (dayItem.month) {

            case "1": {
                month = "Jan";
                break;
            }

            case "2": {
                month = "Feb";
                break;
            }

            case "3": {
                month = "Mar";
                break;
            }

            case "4": {
                month = "Apr";
                break;
            }

            case "5": {
                month = "May";
                break;
            }

            case "6": {
                month = "Jun";
                break;
            }

            case "7": {
                month = "Jul";
                break;
            }

            case "8": {
                month = "Aug";
                break;
            }

            case "9": {
                month = "Sep";
                break;
            }

            case "10": {
                month = "Oct";
                break;
            }

            case "11": {
                month = "Nov";
                break;
            }

            case "12": {
                month = "Dec";
                break;
            }

            default: {
                month = dayItem.month;
                break;
            }
        }
        // A month of "3" gives "Mar", then a space, the day, " , " and the year, so the comma has
        // a space on each side.
        viewHolder.dateView.setText(month + " " + dayItem.day + " , " + dayItem.year);

        // A new layout manager and adapter are made on every bind, so a recycled holder's nested
        // list is pointed at the new day's items.
        LinearLayoutManager layoutManager =
            new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        viewHolder.liveList.setLayoutManager(layoutManager);

        // This local shadows the items field and holds only this day's list.
        final ArrayList<LiveItem> items = dayItem.liveItem;
        // Only an empty, non-null list hides the row. Any other list shows it again, since a
        // recycled holder may have hidden it for an earlier day.
        if (items != null && items.size() == 0) {

            viewHolder.liveList.setVisibility(View.GONE);
            viewHolder.dateView.setVisibility(View.GONE);
        } else {
            viewHolder.liveList.setVisibility(View.VISIBLE);
            viewHolder.dateView.setVisibility(View.VISIBLE);
        }
        // A null day list keeps the row visible, and LiveAdapter then reports 0 items, so only the
        // heading appears.
        final LiveAdapter mAdapter = new LiveAdapter(context, activity, dayItem.liveItem);
        viewHolder.liveList.setAdapter(mAdapter);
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
