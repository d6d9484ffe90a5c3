// Stand-in for ExoPlayer 2's bandwidth meter (a media renderer, not rebuilt): the stand-in player measures nothing.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter {
}
