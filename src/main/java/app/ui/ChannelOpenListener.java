/*
 * Opens a link, a channel or a video's links when a view is clicked, with the int type fixed at
 * construction choosing the action. Type 0 opens the URL string in extra through a MainActivity.
 * Type 1 starts a channel screen from a ChannelAdapter's context. Any other type resets a
 * VideoAdapter's links and starts a VideoLinkFetchTask. Target and extra are cast without checks
 * when the click happens, so a wrong pairing fails with ClassCastException at that point, not at
 * construction.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import app.player.ChannelAdapter;
import app.player.VideoAdapter;
import app.player.VideoLinkFetchTask;

import analytics.Analytics;

import com.evmetor.MainActivity;
import com.evmetor.Webview;
import com.evmetor.item.ChannelItem;
import com.evmetor.item.VideoItem;
import com.evmetor.player.ExoPlayerFragment;

import java.util.ArrayList;
import java.util.Objects;

public final class ChannelOpenListener implements android.view.View.OnClickListener {
	public final int type; // selects which action onClick performs
	/**
	 * Must be a MainActivity for type 0, a ChannelAdapter for type 1 and a VideoAdapter for any
	 * other type.
	 */
	public final Object target;
	public final Object extra;

	public ChannelOpenListener(Object target, Object extra, int type) {
		this.type = type;
		this.target = target;
		this.extra = extra;
	}

	public void onClick(final View arg0) {
		switch (type) {
		case 0: {
			MainActivity activity = (MainActivity) target;
			String url = (String) extra;
			Objects.requireNonNull(activity);
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			break;
		}

		case 1: {
			ChannelAdapter channelAdapter = (ChannelAdapter) target;
			ChannelItem channelItem = (ChannelItem) extra;
			Objects.requireNonNull(channelAdapter);
			Log.e("onBindViewHolder", channelItem.url);
			Analytics.track();
			// Only a type string equal to "1" opens ExoPlayerFragment with url and name extras;
			// any other value, e.g. "2", opens Webview with only the url. A null type throws
			// NullPointerException here.
			Intent intent = channelItem.type.equals("1") ? new Intent(channelAdapter.context, ExoPlayerFragment.class).putExtra("url", channelItem.url).putExtra("name", channelItem.title) : new Intent(channelAdapter.context, Webview.class).putExtra("url", channelItem.url);
			channelAdapter.context.startActivity(intent);
			break;
		}

		default: {
			String filmName;
			VideoAdapter videoAdapter = (VideoAdapter) target;
			VideoItem videoItem = (VideoItem) extra;
			Analytics.track();
			filmName = videoItem.title;
			int filmId = videoItem.id;
			Analytics.track();
			// The links list is replaced with a new empty list before the fetch task is started
			// with this adapter, the film id and the title.
			videoAdapter.links = new ArrayList<>();
			new VideoLinkFetchTask(videoAdapter, filmId, filmName).execute();
		}
		}
	}
}
