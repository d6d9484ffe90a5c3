/*
 * Adds no behaviour to WebView, only the constructors for building it in code and for inflating it
 * from layout XML.
 */
package app.video;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A web view whose pages' full-screen videos VideoChromeClient shows.
 */
public class VideoWebView extends WebView {
    public VideoWebView(Context context) {
        super(context);
    }

    public VideoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
