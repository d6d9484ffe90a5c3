package app.webview;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evmetor.R;

import java.lang.ref.WeakReference;

import org.alfonz.view.StatefulLayout;

import app.ads.AdsUtil;
import app.intent.IntentUtils;
import app.layout.StateChangeListener;
import app.main.NavigationHost;
import app.main.WebViewTouchListener;
import app.slider.NetworkCheck;
import app.url.UrlHooks;
import app.video.VideoChromeClient;
import app.web.AppWebView;

public class WebViewFragment extends DeferredRunFragment implements SwipeRefreshLayout.OnRefreshListener, AppWebView.Listener {

    public View rootView;
    public AppWebView webView;
    public StatefulLayout statefulLayout;

    /**
     * Holds the last value passed to setRefreshing. C re-applies it, so a rebuilt view shows the
     * spinner state the instance already had.
     */
    public boolean refreshing = false;

    /**
     * Stays at the about:blank default unless the arguments carry a url key. C loads whatever
     * value it holds.
     */
    public String url = "about:blank";

    public boolean localFile = false;

    /**
     * Passed to setSystemUiVisibility when leaving fullscreen. Zero sets no system UI flags, which
     * undoes the low-profile mode.
     */
    public static final int DEFAULT_FLAG = 0;

    public final class WebClient extends WebViewClient {

        /**
         * The first finished page clears this flag, so the switch to state 1 and the focus request
         * happen once per WebClient. C creates a new WebClient each time it runs, which resets the
         * flag.
         */
        public boolean firstLoad = true;

        /**
         * Returns true when the link went to another app or was dropped, so the WebView does not
         * load it. Returning false lets the WebView load the link itself. A null url, or any
         * scheme not tested below, ends with false.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean handled = false;

            if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                handled = true;

                // The host activity must be a NavigationHost, or this cast throws.
                NavigationHost act = (NavigationHost) l();
                act.onNavigate();
                String[] adUrlsList = AdsUtil.adUrls;
                boolean isAdUrl = false;
                // This is a substring test, so a url matches when any list entry appears anywhere
                // in it, in the query as well as the host. The loop stops at the first hit.
                for (String u : adUrlsList) {
                    if (url.contains(u)) {
                        isAdUrl = true;
                        break;
                    }
                }
                String[] fbUrlsList = AdsUtil.fbUrls;
                boolean isFBUrl = false;
                for (String u : fbUrlsList) {
                    if (url.contains(u)) {
                        isFBUrl = true;
                        break;
                    }
                }
                // A match opens outside the WebView and keeps handled true. Otherwise the spinner
                // starts, and returning false lets the WebView load the page; onPageFinished or
                // onReceivedError later stops the spinner.
                if (isAdUrl || isFBUrl) {
                    IntentUtils.openUrl(o(), url);
                } else {
                    setRefreshing(true);

                    handled = false;
                }
            } else if (url != null && url.startsWith("file://")) {
                // Local pages also load in the WebView, but without starting the spinner.
                handled = false;
                NavigationHost act = (NavigationHost) l();
                act.onNavigate();
            } else {
                Context context = o();

                if (url != null && url.startsWith("mailto:")) {
                    handled = true;

                    // The intent data is rebuilt from the recipient alone, and the subject and
                    // body travel as EXTRA_SUBJECT and EXTRA_TEXT.
                    MailTo mt = MailTo.parse(url);
                    String to = mt.getTo();
                    String subject = mt.getSubject();
                    String body = mt.getBody();

                    // When no app accepts an intent in these branches, the exception is only
                    // logged and handled stays true. The WebView therefore still does not try to
                    // load the scheme.
                    try {
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
                        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                        intent.putExtra(Intent.EXTRA_TEXT, body);
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (url != null && url.startsWith("tel:")) {
                    handled = true;

                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        context.startActivity(intent);

                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (url != null && url.startsWith("sms:")) {
                    handled = true;

                    try {
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (url != null && url.startsWith("geo:")) {
                    handled = true;

                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if ((url != null && url.startsWith("fb://")
                        || (url != null && url.startsWith("twitter://")))
                        || (url != null && url.startsWith("whatsapp://"))) {
                    handled = true;

                    // These app schemes never load in the WebView; IntentUtils.openUrl gets the
                    // url with the same context.
                    IntentUtils.openUrl(context, url);
                }
            }
            return handled;
        }

        @Override
        public final void onPageFinished(final WebView view, final String url) {
            // Posting through runWhenResumed changes the layout and spinner on the UI thread, and
            // only after C has run. A page that finishes earlier has its update queued until then.
            runWhenResumed(new Runnable() {
                @Override
                public final void run() {
                    if (firstLoad) {
                        // Only the first finished page sets state 1 and requests focus; later
                        // pages just stop the spinner.
                        statefulLayout.setState(1);
                        view.requestFocus(View.FOCUS_DOWN);
                        firstLoad = false;
                    }
                    setRefreshing(false);
                }
            });
        }

        @Override
        public final void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
            runWhenResumed(new Runnable() {
                @Override
                public final void run() {
                    // Every error reported here stops the spinner and moves the layout to state 2,
                    // hiding the page. Like onPageFinished, it is queued until the fragment is
                    // resumed.
                    setRefreshing(false);
                    statefulLayout.setState(2);
                }
            });
        }

        @TargetApi(23)
        @Override
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Forwards a main-frame error to the older overload so both error paths show the same
            // state; a failed image or script leaves the loaded page shown.
            if (request.isForMainFrame()) {
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }
        }
    }

    /**
     * C installs this as the VideoChromeClient's fullscreenCallback.
     */
    public final class FullscreenListener implements VideoChromeClient.FullscreenCallback {
        public final void setFullscreen(boolean fullscreen) {
            final View decorView;
            final int uiOptions;
            if (fullscreen) {
                // The flags are changed on the attributes object and then written back with
                // setAttributes, so the window applies them.
                WindowManager.LayoutParams attrs = l().getWindow().getAttributes();
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                l().getWindow().setAttributes(attrs);
                decorView = l().getWindow().getDecorView();
                // Entering fullscreen asks for low-profile system bars. Leaving it passes
                // DEFAULT_FLAG, which clears them.
                uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE;
            } else {
                WindowManager.LayoutParams attrs = l().getWindow().getAttributes();
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                l().getWindow().setAttributes(attrs);
                decorView = l().getWindow().getDecorView();
                uiOptions = DEFAULT_FLAG;
            }
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public final void G(Bundle savedInstanceState) {
        super.G(savedInstanceState);
        // Mark the fragment as having an options menu
        if (!N) {
            N = true;
            if (D != null && v && !J) {
                D.w();
            }
        }
        // Retain the instance across configuration changes
        L = true;
        FragmentManager manager = C;
        if (manager != null) {
            manager.H.b(this);
        } else {
            M = true;
        }
        Bundle args = f_3;
        if (args != null) {
            if (args.containsKey("url")) {
                url = args.getString("url");
                localFile = url.contains("file://");
            }
        }
    }

    @Override
    public final View I(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the view is returned unattached. webView is found
        // here so C can configure it.
        rootView = inflater.inflate(R.layout.fragment_main_swipeable, container, false);
        webView = rootView.findViewById(R.id.main_webview);
        return rootView;
    }

    @Override
    public final void C(Bundle savedInstanceState) {
        // super.C marks the fragment resumed and runs any queued tasks. From this point,
        // runWhenResumed posts straight to the UI thread.
        super.C(savedInstanceState);

        // Restores the WebView's saved state before the settings below. Whether the page is then
        // loaded again depends on the restored layout state.
        if (savedInstanceState != null)
            webView.restoreState(savedInstanceState);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAppCachePath(l().getCacheDir().getAbsolutePath());
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(false);

        // A WeakReference keeps the WebView from holding the FragmentActivity alive. When there is
        // no activity, the reference is left null.
        FragmentActivity activity = l();
        if (activity != null) {
            webView.activityRef = new WeakReference<>(activity);
        } else {
            webView.activityRef = null;
        }
        webView.listener = this;

        webView.requestCode = 51426;

        webView.setGeolocationEnabled(false);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // These two views come from l()'s view tree, not from rootView. VideoChromeClient receives
        // them along with the progress placeholder and the WebView.
        View nonVideoLayout = l().findViewById(R.id.main_non_video_layout);
        ViewGroup videoLayout = l().findViewById(R.id.main_video_layout);
        View progressView = l().getLayoutInflater().inflate(R.layout.placeholder_progress, null);
        VideoChromeClient videoChromeClient = new VideoChromeClient(nonVideoLayout, videoLayout, progressView, webView);
        videoChromeClient.fullscreenCallback = new FullscreenListener();
        webView.setWebChromeClient(videoChromeClient);

        webView.setWebViewClient(new WebClient());

        webView.requestFocus(View.FOCUS_DOWN);

        webView.setOnTouchListener(new WebViewTouchListener());

        SwipeRefreshLayout contentSwipeableLayout = rootView.findViewById(R.id.container_content_swipeable);
        SwipeRefreshLayout offlineSwipeableLayout = rootView.findViewById(R.id.container_offline_swipeable);
        SwipeRefreshLayout emptySwipeableLayout = rootView.findViewById(R.id.container_empty_swipeable);
        // All three containers share this fragment as listener, so a swipe on whichever one is
        // visible reaches onRefresh.
        contentSwipeableLayout.setOnRefreshListener(this);
        offlineSwipeableLayout.setOnRefreshListener(this);
        emptySwipeableLayout.setOnRefreshListener(this);

        // The inflated root must be a StatefulLayout, or this cast throws.
        statefulLayout = (StatefulLayout) rootView;

        statefulLayout.setOnStateChangeListener(StateChangeListener.INSTANCE);

        if (savedInstanceState != null && savedInstanceState.containsKey("stateful_layout_state")) {
            statefulLayout.setState(savedInstanceState.getInt("stateful_layout_state"));
        }

        // The page loads only when the layout is in state 3. Offline, without a local file, the
        // layout goes to state 2 and nothing loads. For example, a restored state of 2 skips this
        // block, so the WebView keeps only what restoreState brought back.
        if (statefulLayout.getState() == 3) {
            if (!NetworkCheck.isOnline(l()) && !localFile)
                statefulLayout.setState(2);
            else {
                statefulLayout.setState(1);
                UrlHooks.onLoad(url);
                webView.loadUrl(url);
            }
        }

        // Re-applies the stored spinner state to the new containers.
        setRefreshing(refreshing);
    }

    @Override
    public final void H() {}

    /**
     * Looks the three containers up by id on every call and skips any that are absent, so every
     * spinner shows the same state. The value is kept in refreshing for C.
     */
    public final void setRefreshing(boolean enabled) {
        SwipeRefreshLayout contentSwipeableLayout = rootView.findViewById(R.id.container_content_swipeable);
        SwipeRefreshLayout offlineSwipeableLayout = rootView.findViewById(R.id.container_offline_swipeable);
        SwipeRefreshLayout emptySwipeableLayout = rootView.findViewById(R.id.container_empty_swipeable);
        if (contentSwipeableLayout != null) contentSwipeableLayout.setRefreshing(enabled);
        if (offlineSwipeableLayout != null) offlineSwipeableLayout.setRefreshing(enabled);
        if (emptySwipeableLayout != null) emptySwipeableLayout.setRefreshing(enabled);

        refreshing = enabled;
    }

    @Override
    public final void onRefresh() {
        runWhenResumed(new Runnable() {

            @Override
            public final void run() {
                setRefreshing(false);
                statefulLayout.setState(1);
            }
        });
    }

    @Override
    public final void O() {}

    @Override
    public final void T() {
        P = true;
    }

    @Override
    public final void L() {
        super.L();
    }

    @Override
    public final void P() {
        P = true;
        // Pauses the WebView along with this callback; R resumes it.
        webView.onPause();
    }

    @Override
    public final void Q(int requestCode, String[] permissions, int[] grantResults) {}

    @Override
    public final void R() {
        P = true;
        webView.onResume();

    }

    @Override
    public final void S(Bundle outState) {
        // C hands the int stored under stateful_layout_state to setState on restore. The WebView's
        // own state goes into the same bundle for restoreState.
        if (statefulLayout != null) {
            outState.putInt("stateful_layout_state", statefulLayout.u);
        }
        webView.saveState(outState);
    }

    @Override
    public final void U() {
        P = true;
    }

    @Override
    public final void J() {
        P = true;
        // Detaching and clearing child views each sit in their own try, so a missing parent or a
        // failure there still reaches destroy.
        try {
            ((ViewGroup) webView.getParent()).removeView(webView);
        } catch (Exception e) {}
        try {
            webView.removeAllViews();
        } catch (Exception e) {}
        webView.destroy();
    }

    @Override
    public final void K() {
        P = true;
        // Drops this fragment's reference to the inflated layout.
        rootView = null;
    }


    @Override
    public final void F(Context context) {
        super.F(context);
    }

    @Override
    public final void D(int requestCode, int resultCode, Intent data) {
        super.D(requestCode, resultCode, data);
    }
}
