// Stand-in for ExoPlayer 2's default data source factory (a media renderer, not rebuilt): http(s) through the
// given factory, other schemes (file, content, android.resource) through the content resolver.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final Context context;
    private final DataSource.Factory httpFactory;

    public DefaultDataSourceFactory(Context context, DefaultBandwidthMeter listener, DataSource.Factory baseDataSourceFactory) {
        this.context = context.getApplicationContext();
        this.httpFactory = baseDataSourceFactory;
    }

    @Override
    public DataSource createDataSource() {
        return uri -> {
            String scheme = uri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                return httpFactory.createDataSource().open(uri);
            }
            // Every other scheme goes to the content resolver; ExoPlayer's DefaultDataSource has
            // its own readers for file, asset and raw resource URIs.
            return context.getContentResolver().openInputStream(uri);
        };
    }
}
