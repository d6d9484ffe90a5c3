// Stand-in for ExoPlayer 2's data source (a media renderer, not rebuilt): opens a URI for reading.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface DataSource {
    /**
     * Returns a stream for a URI; ExoPlayer's open takes a DataSpec and returns a length, with
     * reads done on the source itself.
     */
    InputStream open(Uri uri) throws IOException;

    interface Factory {
        DataSource createDataSource();
    }
}
