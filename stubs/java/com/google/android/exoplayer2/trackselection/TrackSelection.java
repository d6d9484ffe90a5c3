// Stand-in for ExoPlayer 2's track selection (a media renderer, not rebuilt): the factory type the selector takes.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    /**
     * Declares no methods, unlike ExoPlayer's factory, which builds track selections.
     */
    interface Factory {
    }
}
