// Stand-in for ExoPlayer 2's SmoothStreaming chunk source (a media renderer, not rebuilt): the stand-in player reads no segments.
package com.google.android.exoplayer2.source.smoothstreaming;

import com.google.android.exoplayer2.upstream.DataSource;

public final class DefaultSsChunkSource {
    private DefaultSsChunkSource() {
    }

    public static final class Factory {
        /**
         * The data source factory is dropped; ExoPlayer's keeps it for segments.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }
}
