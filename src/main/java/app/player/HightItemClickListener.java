/*
 * Opens a highlight item when its row is tapped, after an analytics call. Type "1" starts
 * ExoPlayerFragment with the item's url and title. Any other type opens the url in the Webview
 * activity. Both use the adapter's context to start the activity.
 */
package app.player;

import android.content.Intent;
import android.view.View;

import analytics.Analytics;

import com.evmetor.Webview;
import com.evmetor.item.HightItem;
import com.evmetor.player.ExoPlayerFragment;

public final class HightItemClickListener implements View.OnClickListener {

    public final HightItem item;
    public final HightAdapter owner;

    public HightItemClickListener(HightAdapter adapter, HightItem item) {
        this.owner = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        final HightAdapter adapter = owner;
        final HightItem clicked = item;

        Analytics.track();

        final Intent intent;

        // type must be non-null, since equals is called on it; a value such as "2" takes the web
        // view path.
        if (clicked.type.equals("1")) {
            intent = new Intent(adapter.context, ExoPlayerFragment.class);
            intent.putExtra("url", clicked.url);
            intent.putExtra("name", clicked.title);
        } else {
            intent = new Intent(adapter.context, Webview.class);
            intent.putExtra("url", clicked.url);
        }
        adapter.context.startActivity(intent);
    }
}
