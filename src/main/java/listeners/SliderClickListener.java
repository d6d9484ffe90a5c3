/*
 * Looks up the tapped slide's position in the adapter, uses it to pick the matching SiderItem, and
 * starts either the player or the web view activity with that item's data.
 */
package listeners;

import android.content.Intent;

import com.evmetor.MainActivity;
import com.evmetor.Webview;
import com.evmetor.item.SiderItem;
import com.evmetor.player.ExoPlayerFragment;

import java.util.ArrayList;

import sliderviews.SliderItem;

/**
 * A tap on a slide opens its item, found by the slide's place in the slider's adapter: type "1"
 * plays the item's data in the player, any other type opens it in the web view.
 */
public final class SliderClickListener implements SliderItem.OnSliderClickListener {
    public final MainActivity activity;
    public final ArrayList<SiderItem> items;

    public SliderClickListener(MainActivity activity, ArrayList<SiderItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onSliderClick(SliderItem slider) {
        // items and the adapter's list must keep the same order. The third slide gives index 2 and
        // so items.get(2), while a slide not in the adapter gives -1 and an exception.
        SiderItem item = items.get(slider.adapter.items.indexOf(slider));
        Intent intent = item.type.equals("1") ? new Intent(activity, ExoPlayerFragment.class).putExtra("url", item.data).putExtra("name", "") : new Intent(activity, Webview.class).putExtra("url", item.data);
        activity.startActivity(intent);
    }
}
