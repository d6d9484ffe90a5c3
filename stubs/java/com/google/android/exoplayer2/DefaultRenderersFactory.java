// Stand-in for ExoPlayer 2's renderers factory (a media renderer, not rebuilt): the stand-in player renders nothing.
package com.google.android.exoplayer2;

import android.content.Context;

public final class DefaultRenderersFactory {
    /**
     * The context is dropped; ExoPlayer's factory uses it to build renderers.
     */
    public DefaultRenderersFactory(Context context) {
    }
}
