// Stand-in for ExoPlayer 2's player (a media renderer, not rebuilt): prepare opens the media off the main
// thread and reports STATE_READY on the main thread when it answers, onPlayerError when it does not.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SimpleExoPlayer implements Player {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    /** Counts prepares and stops, so that an answer for an older prepare is dropped. */
    private int generation;

    SimpleExoPlayer() {
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(final MediaSource source) {
        final int run = ++generation;
        setState(STATE_BUFFERING);
        new Thread(() -> {
            Exception failure = null;
            try (InputStream ignored = source.dataSourceFactory.createDataSource().open(source.uri)) {
                // it answered
            } catch (Exception e) {
                failure = e;
            }
            final ExoPlaybackException error = failure == null ? null : new ExoPlaybackException(failure);
            main.post(() -> {
                if (run != generation) {
                    return;
                }
                if (error == null) {
                    // Ready is the last state reached: nothing plays, so STATE_ENDED never
                    // follows, unlike ExoPlayer.
                    setState(STATE_READY);
                } else {
                    // Idle is set without onPlayerStateChanged, unlike ExoPlayer, which reports
                    // the change to idle along with the error.
                    state = STATE_IDLE;
                    for (Player.EventListener listener : listeners) {
                        listener.onPlayerError(error);
                    }
                }
            });
        }, "SimpleExoPlayer").start();
    }

    public void setPlayWhenReady(boolean play) {
        if (playWhenReady != play) {
            playWhenReady = play;
            notifyState();
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return state;
    }

    public void stop() {
        generation++;
        setState(STATE_IDLE);
    }

    public void release() {
        stop();
        listeners.clear();
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            notifyState();
        }
    }

    private void notifyState() {
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
