/*
 * Dispatches one click to one of three launch actions, casting target and extra to the classes the
 * chosen action expects. A wrong pairing fails only when the view is clicked. StartupDataTask
 * builds the type-0 instance for the update dialog's first button, passing the activity's
 * playstore value as the package name.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.player.SearchChannelAdapter;

import analytics.Analytics;

import com.evmetor.MainActivity;
import com.evmetor.Webview;
import com.evmetor.item.ChannelItem;
import com.evmetor.player.ExoPlayerFragment;

import java.util.Objects;

/**
 * type 0 opens the store page for the package name in extra, type 1 opens a URL from a
 * VideoListFragment, and any other value plays a channel from a SearchChannelAdapter.
 */
public final class ChannelPlayListener implements android.view.View.OnClickListener {
	public final int type; // selects which action onClick performs
	public final Object target;
	public final Object extra;

	public ChannelPlayListener(Object target, Object extra, int type) {
		this.type = type;
		this.target = target;
		this.extra = extra;
	}

	public void onClick(final View arg0) {
		switch (type) {
		case 0: {
			MainActivity activity = (MainActivity) target;
			String packageName = (String) extra;
			Objects.requireNonNull(activity);
			try {
				// The market: scheme is tried first. When no installed app handles it,
				// ActivityNotFoundException leads to the same id on the https store page, so id=x
				// becomes details?id=x there too.
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
			}catch (ActivityNotFoundException e){
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
			}

			break;
		}

		case 1: {
			VideoListFragment videoListFragment = (VideoListFragment) target;
			String url = (String) extra;
			// getContext() is null while the fragment is detached, so the click is dropped instead
			// of throwing.
			if (videoListFragment.getContext() != null) {
				videoListFragment.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
			break;
		}

		default: {
			SearchChannelAdapter searchChannelAdapter = (SearchChannelAdapter) target;
			ChannelItem evmetorItem = (ChannelItem) extra;
			Analytics.track();
			// Same choice as ChannelOpenListener type 1: only a type equal to "1" goes to
			// ExoPlayerFragment with url and name, and everything else goes to Webview with the
			// url.
			Intent intent = evmetorItem.type.equals("1") ? new Intent(searchChannelAdapter.context, ExoPlayerFragment.class).putExtra("url", evmetorItem.url).putExtra("name", evmetorItem.title) : new Intent(searchChannelAdapter.context, Webview.class).putExtra("url", evmetorItem.url);
			searchChannelAdapter.context.startActivity(intent);
		}
		}
	}
}
