/*
 * Robolectric tests open SearchActivity with a search word against the served catalogue and check
 * which result sections show and where tapping an item leads. search starts the activity and waits
 * until loading ends or the no-data view appears. shown folds the three section visibilities into
 * one string such as "videos channels ", so each test compares a single value. Tapping the first
 * card opens a play dialog for a video and starts Webview or ExoPlayerFragment for a channel.
 */
package com.evmetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetor.player.ExoPlayerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void phone() throws Exception {
        // Each test starts with the catalogue served and the code unlocked; the failure tests stop
        // the server themselves to reach their error paths.
        Phone.serve(Phone.CATALOGUE);
        Phone.boot();
        Phone.unlock("1948");
    }

    @After
    public void stop() throws Exception {
        Phone.stopServer();
    }

    private static SearchActivity search(String text) throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("search", text)).setup().get();
        // The no-data view also ends the wait, since a search that fails or finds nothing may show
        // it.
        Phone.await(() -> activity.progressBar.getVisibility() != View.VISIBLE
                || activity.noDataView.getVisibility() == View.VISIBLE);
        return activity;
    }

    private static View card(ViewGroup list) {
        // Only the first row is tapped, and the click handler sits on its cardView child, not on
        // the row itself.
        return list.getChildAt(0).findViewById(R.id.cardView);
    }

    private static String shown(SearchActivity activity) {
        // The trailing spaces belong to the expected strings: both lists visible gives "videos
        // channels ", nothing but no data gives "no data".
        return (activity.movieLayout.getVisibility() == View.VISIBLE ? "videos " : "")
                + (activity.channelLayout.getVisibility() == View.VISIBLE ? "channels " : "")
                + (activity.noDataView.getVisibility() == View.VISIBLE ? "no data" : "");
    }

    @Test
    public void searchShowsBothListsAndOpensTheirItems() throws Exception {
        SearchActivity activity = search("final");
        assertEquals("final", activity.toolbar.getTitle());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals("videos channels ", shown(activity));
        assertEquals("Cup Final Replay", ((TextView) activity.movieList.getChildAt(0).findViewById(R.id.text)).getText());

        card(activity.movieList).performClick();
        // Waits until the latest dialog is the one holding recplay, since a loading dialog shows
        // first while the link is checked.
        Phone.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.recplay) != null);
        Dialog play = ShadowDialog.getLatestDialog();
        assertTrue(play.isShowing());
        assertEquals("Cup Final Replay", ((TextView) play.findViewById(R.id.title)).getText());
        // The catalogue entry for this replay yields four items in the recplay list.
        assertEquals(4, ((ViewGroup) play.findViewById(R.id.recplay)).getChildCount());
        play.findViewById(R.id.txtClose).performClick();
        assertFalse(play.isShowing());

        card(activity.channelList).performClick();
        // This channel's link opens in Webview, with the link passed as the url extra.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Webview.class.getName(), web.getComponent().getClassName());
        assertEquals("https://tvportal.example/live", web.getStringExtra("url"));
    }

    @Test
    public void aSectionWithNoMatchStaysHiddenAndAChannelOfType1Plays() throws Exception {
        // Upper-case SPORT still finds "Sport One HD", so matching ignores case; no video matches,
        // so only the channel section shows.
        SearchActivity activity = search("SPORT");
        assertEquals("channels ", shown(activity));
        // A channel of type 1 starts ExoPlayerFragment, with its name and stream URL as extras,
        // instead of Webview.
        card(activity.channelList).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExoPlayerFragment.class.getName(), player.getComponent().getClassName());
        assertEquals("Sport One HD", player.getStringExtra("name"));
        assertEquals("https://mobile.example/media/live.m3u8", player.getStringExtra("url"));
    }

    @Test
    public void noMatchShowsNoDataAndTheUpArrowGoesBack() throws Exception {
        SearchActivity activity = search("curling");
        assertEquals("no data", shown(activity));
        // Home is the up arrow in the toolbar; handling it finishes the activity.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedLinkCheckClosesTheLoadingDialog() throws Exception {
        SearchActivity activity = search("final");
        // Stopping the server after the results have loaded makes the link check on the click
        // fail; the loading dialog must close rather than stay up.
        Phone.stopServer();
        card(activity.movieList).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        Phone.await(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
    }

    @Test
    public void aServerErrorShowsNoData() throws Exception {
        // With the server down before the search, the failed request ends in the no-data view, the
        // same as an empty result.
        Phone.stopServer();
        SearchActivity activity = search("final");
        assertEquals("no data", shown(activity));
    }
}
