/*
 * Lists the quality of each PlayLink in the play dialog and gives each row a
 * PlayOptionClickListener, which reads this adapter's context, title and dialog to act on the
 * chosen link.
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

import java.util.List;

import model.PlayLink;

public final class PlayerAdapter extends RecyclerView.Adapter {

    public final List<PlayLink> links;
    public final Context context;
    public final Dialog dialog;
    public final String title;

    @Override
    public final int getItemCount() {
        return links.size();
    }

    @Override
    public final RecyclerView.ViewHolder e(ViewGroup parent) {
        // Inflates playrowitem without attaching it to the parent.
        return new PlayerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.playrowitem, parent, false));
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        PlayerViewHolder viewHolder = (PlayerViewHolder) holder;
        PlayLink link = links.get(position);
        viewHolder.titleView.setText(link.quality);
        // The listener is replaced on every bind, so a recycled row acts on the link at its new
        // position.
        viewHolder.itemView.setOnClickListener(new PlayOptionClickListener(this, link));
    }

    public PlayerAdapter(Context context, String title, List<PlayLink> links, Dialog dialog) {
        // Keeps the caller's list rather than a copy, so it is the same list the fetch task
        // filled.
        this.links = links;
        this.context = context;
        this.title = title;
        this.dialog = dialog;
    }

    public final static class PlayerViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public PlayerViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.q);
        }
    }
}
