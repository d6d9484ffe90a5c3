// Stand-in for ExoPlayer 2's track selections (a media renderer, not rebuilt): a listener argument type.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
