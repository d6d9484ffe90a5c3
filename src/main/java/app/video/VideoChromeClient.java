/*
 * onShowCustomView saves the custom view and its callback, then swaps visibility and reports
 * fullscreen. onHideCustomView undoes those steps, lets the WebView know through the saved
 * callback, clears the pair and gives focus back to the web view. customView is the shared state
 * that ties a hide to its show.
 */
package app.video;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Shows a page's full-screen video in the video layout, in place of the page's layout, and puts the
 * page back when the video leaves full screen. The fullscreen callback hears of both.
 */
public class VideoChromeClient extends WebChromeClient {
    public interface FullscreenCallback {
        void setFullscreen(boolean fullscreen);
    }

    public final View nonVideoView;
    public final ViewGroup videoView;
    public final View loadingView;
    public final VideoWebView webView;
    /**
     * Optional and settable after construction; both notifications skip it when it is null.
     */
    public FullscreenCallback fullscreenCallback;
    public View customView;
    public CustomViewCallback customViewCallback;

    public VideoChromeClient(View nonVideoView, ViewGroup videoView, View loadingView, VideoWebView webView) {
        this.nonVideoView = nonVideoView;
        this.videoView = videoView;
        this.loadingView = loadingView;
        this.webView = webView;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        customView = view;
        customViewCallback = callback;
        // Unlike GONE, INVISIBLE keeps the page's layout size, so the page does not reflow while
        // it is hidden.
        nonVideoView.setVisibility(View.INVISIBLE);
        videoView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setVisibility(View.VISIBLE);
        if (fullscreenCallback != null) {
            fullscreenCallback.setFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        // After one hide customView is null, so a repeated or unmatched hide returns here and the
        // callback runs only once per show.
        if (customView == null) {
            return;
        }
        videoView.removeView(customView);
        videoView.setVisibility(View.GONE);
        nonVideoView.setVisibility(View.VISIBLE);
        customViewCallback.onCustomViewHidden();
        customView = null;
        customViewCallback = null;
        if (fullscreenCallback != null) {
            fullscreenCallback.setFullscreen(false);
        }
        webView.requestFocus();
    }

    @Override
    public View getVideoLoadingProgressView() {
        return loadingView;
    }
}
