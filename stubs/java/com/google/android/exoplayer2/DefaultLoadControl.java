// Stand-in for ExoPlayer 2's load control (a media renderer, not rebuilt): the stand-in player buffers nothing.
package com.google.android.exoplayer2;

public final class DefaultLoadControl {
}
