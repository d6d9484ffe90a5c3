/*
 * Full-screen video activity that reads a stream url and title from the launching Intent, builds
 * an ExoPlayer with adaptive track selection, and picks a media source type from the url. onCreate
 * wires everything in order: the data source factory must exist before createMediaSource runs, and
 * the player must exist before the view and listener are attached. A listener drives the loading
 * spinner, the screen-on flag and the retry button, while lifecycle callbacks pause, resume and
 * finally release the single player. isFullscreen is shared by the full-screen button and
 * onConfigurationChanged and decides whether the zoom button shows.
 */
package com.evmetor.player;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.evmetor.R;

import listener.ImmersiveModeListener;

public class ExoPlayerFragment extends AppCompatActivity {

    /**
     * Shared across all instances. createDataSourceFactory(true) passes it to the HTTP and default
     * data sources so that transfers feed its estimate.
     */
    public static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

    /*
     * The player
     */
    public SimpleExoPlayer player;
    public DefaultDataSourceFactory dataSourceFactory;
    public String videoUrl;
    public String videoName;
    public ProgressBar progressBar;
    public Button tryAgainButton;
    /**
     * True for two seconds after a first back press; a second press in that window exits.
     */
    public boolean backPressedOnce = false;
    /**
     * Set by the full-screen button and by onConfigurationChanged; it controls whether the zoom
     * button is visible.
     */
    public boolean isFullscreen = false;
    public ImageButton zoomButton;

    public PlayerView playerView;


    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_exo_player);

        Intent intent = this.getIntent();
        // The url decides the media source type and is parsed again on every retry.
        videoUrl = intent.getStringExtra("url");
        videoName = intent.getStringExtra("name");
        progressBar = findViewById(R.id.progressBar);
        tryAgainButton = findViewById(R.id.btn_try_again);

        // Create a default DataSourceFactory.
        dataSourceFactory = (DefaultDataSourceFactory) createDataSourceFactory(true);

        // This local meter only drives adaptive track selection. It is a separate instance from
        // the static one that the data sources report to.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        // Instantiate a DefaultLoadControl.
        DefaultLoadControl loadControl = new DefaultLoadControl();

        // Instantiate a SimpleExoPlayer.
        player = ExoPlayerFactory.newSimpleInstance(this, renderersFactory, trackSelector, loadControl);
        playerView = findViewById(R.id.exoPlayerView);
        TextView nameView = findViewById(R.id.exovid);
        nameView.setText(videoName);

        ImageButton fullScreenButton = findViewById(R.id.fulls);
        zoomButton = findViewById(R.id.zoom);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        playerView.setLayoutParams(params);

        playerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Hides the status and navigation bars; IMMERSIVE_STICKY lets a swipe show them briefly
        // before they hide again.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Starts in sensor-driven orientation; the full-screen button later locks it to landscape
        // or portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

        playerView.setControllerVisibilityListener(new ImmersiveModeListener(this));

        // isFullscreen starts false, so the zoom button starts hidden.
        zoomButton.setVisibility(isFullscreen ? View.VISIBLE : View.GONE);
        fullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips isFullscreen and locks the orientation: landscape with the zoom
                // button shown, or portrait with it hidden.
                if (!isFullscreen) {
                    isFullscreen = true;
                    zoomButton.setVisibility(View.VISIBLE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    isFullscreen = false;
                    zoomButton.setVisibility(View.GONE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });


        zoomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Scale is reset to 1 before switching modes. The toggle goes from FIT to ZOOM,
                // which fills the view and crops the edges, and back again, and the icon swaps
                // with the mode.
                playerView.setScaleX(1.0f);
                playerView.setScaleY(1.0f);
                if (playerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_FIT) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                    zoomButton.setImageResource(R.drawable.ic_baseline_close_fullscreen_24);
                } else {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    zoomButton.setImageResource(R.drawable.ic_baseline_zoom_out_map_24);
                }
            }
        });

        playerView.setPlayer(player);
        playerView.setUseController(true);
        playerView.requestFocus();
        // Parsing the url and creating the source need dataSourceFactory, which was set earlier in
        // onCreate; createMediaSource throws for a type it does not handle.
        final Uri uri = Uri.parse(videoUrl);
        final MediaSource mediaSource = createMediaSource(uri);
        // Prepare the player with the source.
        player.prepare(mediaSource);
        // Playback begins as soon as enough is buffered.
        player.setPlayWhenReady(true);

        player.addListener(new Player.EventListener() {
            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // The spinner shows on every state change and is hidden only on STATE_READY, so
                // buffering, idle and ended all leave it visible.
                progressBar.setVisibility(View.VISIBLE);
                if (playbackState == Player.STATE_READY) {
                    progressBar.setVisibility(View.GONE);
                }
                // Keeps the screen on only while playback is wanted and the state is buffering or
                // ready. For example, pausing sets playWhenReady to false and lets the screen
                // sleep.
                playerView.setKeepScreenOn(playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED && playWhenReady);
                if (playWhenReady) {
                    // Re-applies the immersive flags whenever playback is wanted, so bars shown in
                    // the meantime are hidden again.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // On any playback error the player is stopped and the retry button replaces the
                // spinner.
                player.stop();
                tryAgainButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            }

            @Override
            public void onSeekProcessed() {
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
            }
        });

        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry rebuilds the source from the same videoUrl and prepares the existing
                // player again instead of creating a new one.
                tryAgainButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                final Uri uri = Uri.parse(videoUrl);
                final MediaSource mediaSource = createMediaSource(uri);
                // Prepare the player with the source.
                player.prepare(mediaSource);
                player.setPlayWhenReady(true);
            }
        });

    }

    /**
     * Returns a DefaultDataSourceFactory whose HTTP layer uses a user agent built from the app and
     * the given name. With true, both layers report to the static bandwidthMeter; with false,
     * neither is metered.
     */
    public final DataSource.Factory createDataSourceFactory(boolean useBandwidthMeter) {
        DefaultBandwidthMeter bandwidthMeterFactory = useBandwidthMeter ? bandwidthMeter : null;
        return new DefaultDataSourceFactory(this, bandwidthMeterFactory,
                new DefaultHttpDataSourceFactory(Util.getUserAgent(this, "ExoPlayerDemo"),
                        bandwidthMeterFactory));
    }

    public final MediaSource createMediaSource(Uri uri) {
        // inferContentType maps the url, mostly by its extension, to C.TYPE_DASH 0, TYPE_SS 1,
        // TYPE_HLS 2 or TYPE_OTHER 3. For example, "live.m3u8" gives 2 and an HLS source,
        // "clip.mp4" gives 3 and a progressive extractor source, and "x.mpd" gives 0 and DASH.
        int type = Util.inferContentType(uri);
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    if (type == 3) {
                        return new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
                    } else {
                        throw new IllegalStateException("Unsupported type: " + type);
                    }
                } else {
                    return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
                }
            } else {
                // For SmoothStreaming and DASH, chunks load through the metered dataSourceFactory,
                // while the manifest loads through an unmetered factory from
                // createDataSourceFactory(false).
                return new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(dataSourceFactory), createDataSourceFactory(false)).createMediaSource(uri);
            }
        } else {
            return new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(dataSourceFactory), createDataSourceFactory(false)).createMediaSource(uri);
        }
    }


    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onBackPressed() {
        // A second press within the two-second window finishes the activity normally.
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }
        // The first press returns to portrait, arms the flag and shows a hint. For example,
        // presses at 0 s and 1.5 s exit, but a second press at 2.5 s counts as a new first press.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.backPressedOnce = true;
        Toast.makeText(this, getString(R.string.back_key), Toast.LENGTH_SHORT).show();
        // The Handler is created on the main thread, so it clears the flag there 2000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // When this activity receives orientation changes, isFullscreen and the zoom button follow
        // the actual orientation. Rotating the device therefore keeps them consistent with the
        // full-screen button's state.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                isFullscreen = false;
                zoomButton.setVisibility(View.GONE);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                isFullscreen = true;
                zoomButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pauses only if playback was wanted; the player keeps its position and buffer for
        // onResume.
        if (player != null && player.getPlayWhenReady()) {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }


    @Override
    public final void onPause() {
        super.onPause();
        // onPause and onStop both pause, so either callback on its own stops playback.
        if (player != null && player.getPlayWhenReady()) {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Always resumes playback, even if the user had paused before leaving.
        if (player != null){
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The player must not be used after release.
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
        }
    }
}
