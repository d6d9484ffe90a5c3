// Stand-in for ExoPlayer 2's track selector (a media renderer, not rebuilt): the stand-in player has one track.
package com.google.android.exoplayer2.trackselection;

public final class DefaultTrackSelector {
    /**
     * The selection factory is dropped, unlike ExoPlayer's.
     */
    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
    }
}
