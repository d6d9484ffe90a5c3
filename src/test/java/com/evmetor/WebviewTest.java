/*
 * Robolectric tests for the Webview activity and its AppWebView, calling the WebViewClient and
 * WebChromeClient it installs directly through the shadow. open starts the activity with a url
 * extra and keeps the controller, the activity and the web view in fields. state folds the two
 * swipeable containers into 1 for content, 2 for offline and 3 for neither, and refreshing reads
 * the content container's indicator. Tests invoke the client callbacks by hand in the order the
 * platform would: a load or override first, then a finish or an error.
 */
package com.evmetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.Analytics;
import app.web.AppWebView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebviewTest {
    /**
     * Page loaded by most tests; failLoading also uses it as the URL of the failed request.
     */
    private static final String PAGE = "https://tvportal.example/live";

    private ActivityController<Webview> controller;
    private Webview activity;
    private AppWebView web;

    @Before
    public void phone() {
        Phone.unlock("1948");
    }

    private void open(String url) {
        controller = Robolectric.buildActivity(Webview.class, new Intent().putExtra("url", url)).setup();
        activity = controller.get();
        web = activity.findViewById(R.id.main_webview);
    }

    private int state() {
        View content = activity.findViewById(R.id.container_content_swipeable);
        View offline = activity.findViewById(R.id.container_offline_swipeable);
        // Content is checked first, so 1 wins if both containers were visible.
        return content.getVisibility() == View.VISIBLE ? 1 : offline.getVisibility() == View.VISIBLE ? 2 : 3;
    }

    private boolean refreshing() {
        return ((SwipeRefreshLayout) activity.findViewById(R.id.container_content_swipeable)).isRefreshing();
    }

    private WebViewClient client() {
        return shadowOf(web).getWebViewClient();
    }

    @Test
    public void webViewLoadsTheUrlAndKeepsItsLinksInside() {
        open(PAGE);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        // A link on the same site returns false, so the web view loads it itself; the indicator
        // stays on until onPageFinished.
        assertFalse(client().shouldOverrideUrlLoading(web, "https://tvportal.example/news"));
        assertTrue(refreshing());
        client().onPageFinished(web, "https://tvportal.example/news");
        assertFalse(refreshing());
        assertEquals(1, state());
    }

    @Test
    public void offlineShowsTheOfflineStateButAFileStillLoads() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, opening a web page loads nothing and shows offline, while a file
        // URL under android_asset still loads and shows content.
        shadowOf(cm).setActiveNetworkInfo(null);
        open(PAGE);
        assertNull(shadowOf(web).getLastLoadedUrl());
        assertEquals(2, state());
        open("file:///android_asset/page.html");
        assertEquals("file:///android_asset/page.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(1, state());
    }

    @Test
    public void anErrorShowsTheOfflineStateAndASwipeEndsTheIndicator() {
        open(PAGE);
        client().shouldOverrideUrlLoading(web, "https://tvportal.example/news");
        // The older error callback for the page switches to the offline state and stops the
        // indicator.
        client().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "no host", PAGE);
        assertEquals(2, state());
        assertFalse(refreshing());

        SwipeRefreshLayout offline = activity.findViewById(R.id.container_offline_swipeable);
        // A down, a move and an up at one timestamp make a downward pull from y 10 to 400 on the
        // offline container; ending it returns to content without leaving the indicator running.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 400}}) {
            offline.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        assertFalse(refreshing());
        assertEquals(1, state());
    }

    /** The platform's error of the newer callback, for the page itself or for one of its parts. */
    private void failLoading(boolean mainFrame) {
        // Only isForMainFrame differs between the two calls; every other member returns a fixed
        // value.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(PAGE); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        client().onReceivedError(web, request, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "no host"; }
        });
    }

    @Test
    public void aFailedPartKeepsThePageButAFailedPageShowsTheOfflineState() {
        open(PAGE);
        // Finishing the page first means the main-frame error alone is what changes the state.
        client().onPageFinished(web, PAGE);
        // A sub-resource error keeps the content showing; only a main-frame error switches to
        // offline.
        failLoading(false);
        assertEquals(1, state());
        failLoading(true);
        assertEquals(2, state());
    }

    @Test
    public void linksOpenOutsideByKindAndEachNavigationCounts() {
        open(PAGE);
        // The counter is read after open, so the final assertion counts only the navigations in
        // this test.
        int counted = Analytics.counter;
        String[][] outside = {
                {"https://ad.doubleclick.net/x", Intent.ACTION_VIEW},
                {"https://m.facebook.com/page", Intent.ACTION_VIEW},
                {"fb://page/1", Intent.ACTION_VIEW},
                {"twitter://user?id=1", Intent.ACTION_VIEW},
                {"whatsapp://send?text=hi", Intent.ACTION_VIEW},
                {"tel:123", Intent.ACTION_DIAL},
                {"sms:123", Intent.ACTION_SENDTO},
                {"geo:1,2", Intent.ACTION_VIEW}};
        for (String[] link : outside) {
            // Each outside link returns true, so the web view does not load it, and starts exactly
            // one activity with the expected action and the link as its data.
            assertTrue(link[0], client().shouldOverrideUrlLoading(web, link[0]));
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(link[1], started.getAction());
            assertEquals(link[0], started.getDataString());
        }
        // mailto is split: the subject and body query parameters become extras, and the data keeps
        // only the address.
        assertTrue(client().shouldOverrideUrlLoading(web, "mailto:a@b.example?subject=Hi&body=Match"));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:a@b.example", mail.getDataString());
        assertEquals("Hi|Match", mail.getStringExtra(Intent.EXTRA_SUBJECT) + "|" + mail.getStringExtra(Intent.EXTRA_TEXT));
        // A file URL stays inside the web view.
        assertFalse(client().shouldOverrideUrlLoading(web, "file:///android_asset/x.html"));
        // Ten links are tried but the counter rises by only 3, so not every navigation kind is
        // counted.
        assertEquals(counted + 3, Analytics.counter);
    }

    @Test
    public void aFullScreenVideoFillsTheVideoLayoutAndLeavesIt() {
        open(PAGE);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        View video = new View(activity);
        boolean[] hidden = {false};
        // The callback records that the web view asked for the custom view to be hidden.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        View layout = activity.findViewById(R.id.main_video_layout);
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertTrue(video.getParent() == layout);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.main_non_video_layout).getVisibility());
        // The full-screen window flag is set while the video shows and cleared once it is hidden.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        chrome.onHideCustomView();
        // Hiding calls the stored callback, removes the video from the layout and shows the page
        // again.
        assertTrue(hidden[0]);
        assertEquals(View.GONE, layout.getVisibility());
        assertNull(video.getParent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_non_video_layout).getVisibility());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void pauseAndResumeReachTheWebView() {
        open(PAGE);
        ShadowWebView shadow = shadowOf(web);
        // The activity's pause and resume must be passed on to the web view's own pause and
        // resume.
        controller.pause();
        assertTrue(shadow.wasOnPauseCalled());
        controller.resume();
        assertTrue(shadow.wasOnResumeCalled());
    }
}
