// Stand-in for ExoPlayer 2's DASH media source (a media renderer, not rebuilt): opens the manifest.
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class DashMediaSource extends MediaSource {
    DashMediaSource(Uri uri, DataSource.Factory manifestDataSourceFactory) {
        super(uri, manifestDataSourceFactory);
    }

    public static final class Factory {
        private final DataSource.Factory manifestDataSourceFactory;

        /**
         * The chunk source factory is dropped, where ExoPlayer's DASH source uses it to load media
         * segments.
         */
        public Factory(DefaultDashChunkSource.Factory chunkSourceFactory, DataSource.Factory manifestDataSourceFactory) {
            this.manifestDataSourceFactory = manifestDataSourceFactory;
        }

        public DashMediaSource createMediaSource(Uri uri) {
            return new DashMediaSource(uri, manifestDataSourceFactory);
        }
    }
}
