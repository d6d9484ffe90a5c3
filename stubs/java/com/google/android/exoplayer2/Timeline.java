// Stand-in for ExoPlayer 2's timeline (a media renderer, not rebuilt): a listener argument type.
package com.google.android.exoplayer2;

/**
 * Holds no windows or periods, unlike ExoPlayer's abstract Timeline.
 */
public final class Timeline {
}
