// Stand-in for ExoPlayer 2's playback error (a media renderer, not rebuilt): why the media could not be opened.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    /**
     * Only a cause is kept, unlike ExoPlayer, whose exception also records whether the source or a
     * renderer failed.
     */
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
