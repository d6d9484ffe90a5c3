/*
 * Robolectric tests drive the ExoPlayerFragment activity against the served catalogue and check
 * its views and its ExoPlayer instance. Each test builds the activity through open, which passes
 * the stream URL and display name as intent extras, runs it through setup, and waits until the
 * progress bar stops showing before asserting. The lifecycle controller kept in a field lets later
 * steps replay configuration changes, pause, resume and destroy on that same instance. Before each
 * test the catalogue is served and the code is unlocked, and after each test the server is
 * stopped.
 */
package com.evmetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.evmetor.player.ExoPlayerFragment;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * HLS address used as the playable stream; its m3u8 ending is also what selects HlsMediaSource
     * in the media source test.
     */
    private static final String LIVE = "https://mobile.example/media/live.m3u8";

    private ActivityController<ExoPlayerFragment> controller;
    private ExoPlayerFragment player;

    @Before
    public void phone() throws Exception {
        // Serving must happen before open, because the ready-state assertions expect the stream to
        // load; the unreachable-URL test stops the server on purpose.
        Phone.serve(Phone.CATALOGUE);
        Phone.unlock("1948");
    }

    @After
    public void stop() throws Exception {
        Phone.stopServer();
    }

    private void open(String url) throws Exception {
        controller = Robolectric.buildActivity(ExoPlayerFragment.class,
                new Intent().putExtra("url", url).putExtra("name", "Sport One HD")).setup();
        player = controller.get();
        // Waiting on the progress bar rather than on a player state ends the wait whether loading
        // played or failed, so both the ready and the try-again tests can share open.
        Phone.await(() -> player.progressBar.getVisibility() != View.VISIBLE);
    }

    @Test
    public void playerShowsTheNameAndPlaysTheUrl() throws Exception {
        open(LIVE);
        assertEquals("Sport One HD", ((TextView) player.findViewById(R.id.exovid)).getText());
        // STATE_READY together with play-when-ready being true shows that playback actually
        // started, not just that the source was prepared.
        assertEquals(Player.STATE_READY, player.player.getPlaybackState());
        assertTrue(player.player.getPlayWhenReady());
        assertEquals(View.GONE, player.progressBar.getVisibility());
        assertEquals(View.GONE, player.tryAgainButton.getVisibility());
    }

    @Test
    public void theUrlEndingChoosesTheMediaSource() throws Exception {
        open(LIVE);
        // Only the ending decides the source: .mpd gives DASH, .ism/Manifest gives Smooth
        // Streaming, .m3u8 gives HLS, and anything else, such as .mp4, falls through to the
        // extractor source.
        assertTrue(player.createMediaSource(Uri.parse("https://a.example/m.mpd")) instanceof DashMediaSource);
        assertTrue(player.createMediaSource(Uri.parse("https://a.example/m.ism/Manifest")) instanceof SsMediaSource);
        assertTrue(player.createMediaSource(Uri.parse(LIVE)) instanceof HlsMediaSource);
        assertTrue(player.createMediaSource(Uri.parse("https://a.example/m.mp4")) instanceof ExtractorMediaSource);
    }

    @Test
    public void anUnreachableUrlOffersTryAgainWhichPreparesAgain() throws Exception {
        // Stopping the server before open makes the first prepare fail, which leaves the player
        // idle with the try-again button showing.
        Phone.stopServer();
        open(LIVE);
        assertEquals(View.VISIBLE, player.tryAgainButton.getVisibility());
        assertEquals(Player.STATE_IDLE, player.player.getPlaybackState());

        // Serving again before the click lets the second prepare succeed; the button hides at
        // once, before loading has ended.
        Phone.serve(Phone.CATALOGUE);
        player.tryAgainButton.performClick();
        assertEquals(View.GONE, player.tryAgainButton.getVisibility());
        Phone.await(() -> player.progressBar.getVisibility() != View.VISIBLE);
        assertEquals(Player.STATE_READY, player.player.getPlaybackState());
    }

    @Test
    public void fullScreenTurnsTheScreenAndZoomSwitchesFitAndZoom() throws Exception {
        open(LIVE);
        View zoom = player.findViewById(R.id.zoom);
        // The zoom button only shows in full screen, so it starts gone in portrait.
        assertEquals(View.GONE, zoom.getVisibility());
        player.findViewById(R.id.fulls).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        assertEquals(View.VISIBLE, zoom.getVisibility());

        // Zoom toggles: the first click sets ZOOM and swaps in the close-fullscreen icon, the
        // second restores FIT and the zoom-out-map icon; each icon is identified by the resource
        // id it was created from.
        zoom.performClick();
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, player.playerView.getResizeMode());
        assertEquals(R.drawable.ic_baseline_close_fullscreen_24,
                shadowOf(player.zoomButton.getDrawable()).getCreatedFromResId());
        zoom.performClick();
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, player.playerView.getResizeMode());
        assertEquals(R.drawable.ic_baseline_zoom_out_map_24,
                shadowOf(player.zoomButton.getDrawable()).getCreatedFromResId());

        // A second full-screen click returns to portrait and hides zoom again, so the button
        // toggles rather than only entering full screen.
        player.findViewById(R.id.fulls).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        assertEquals(View.GONE, zoom.getVisibility());
    }

    @Test
    public void aConfigurationChangeSetsFullScreenByOrientation() throws Exception {
        open(LIVE);
        // Copies the current configuration so that only the orientation differs between the two
        // replays.
        Configuration config = new Configuration(player.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(config);
        assertTrue(player.isFullscreen);
        assertEquals(View.VISIBLE, player.zoomButton.getVisibility());
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(config);
        assertFalse(player.isFullscreen);
        assertEquals(View.GONE, player.zoomButton.getVisibility());
        // The instance is the same after both changes, so the activity handles orientation itself
        // instead of being recreated; the field checks above depend on that.
        assertTrue(player == controller.get());
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() throws Exception {
        open(LIVE);
        // A first press only shows the back_key toast and keeps the activity running.
        player.onBackPressed();
        assertEquals(player.getString(R.string.back_key), ShadowToast.getTextOfLatestToast());
        assertFalse(player.isFinishing());
        // 2100 ms passes the two-second window, so the next press counts as a first press again;
        // the press after it comes 1000 ms later, inside the window, and finishes.
        ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
        player.onBackPressed();
        assertFalse(player.isFinishing());
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void pauseResumeAndDestroyStopRestartAndReleaseThePlayer() throws Exception {
        open(LIVE);
        controller.pause();
        assertFalse(player.player.getPlayWhenReady());
        controller.resume();
        assertTrue(player.player.getPlayWhenReady());
        // Chaining pause, stop and destroy must leave the player idle with play-when-ready off,
        // unlike a bare pause, which only clears play-when-ready.
        controller.pause().stop().destroy();
        assertFalse(player.player.getPlayWhenReady());
        assertEquals(Player.STATE_IDLE, player.player.getPlaybackState());
    }
}
