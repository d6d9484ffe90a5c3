// Stand-in for ExoPlayer 2's track groups (a media renderer, not rebuilt): a listener argument type.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
