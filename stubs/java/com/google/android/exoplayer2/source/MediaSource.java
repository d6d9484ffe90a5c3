// Stand-in for ExoPlayer 2's media source (a media renderer, not rebuilt): the media's URI and where to open it.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * An abstract class with public fields here, where ExoPlayer's MediaSource is an interface
 * exposing neither.
 */
public abstract class MediaSource {
    public final Uri uri;
    public final DataSource.Factory dataSourceFactory;

    protected MediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }
}
