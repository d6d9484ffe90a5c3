/*
 * Taps cards in the live tab (0) and the video tab (3) against the catalogue server and checks the
 * dialogs that follow. serve starts the server and an unlocked MainActivity before each test. tap
 * then collects every card by walking the tab's view tree, clicks one, waits for the loading
 * dialog to close and returns whatever dialog is latest. row clicks one entry of the links list.
 * install registers a launchable app, so a link row that depends on it opens that app instead of
 * its store page. Results are read back through TabsTest's shown and opened helpers.
 */
package app.player;

import static app.ui.TabsTest.open;
import static app.ui.TabsTest.opened;
import static app.ui.TabsTest.shown;
import static app.ui.TabsTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;

import com.evmetor.MainActivity;
import com.evmetor.Phone;
import com.evmetor.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A tap on a live match or a video: the loading dialog, then its links, each opened by its type. */
@RunWith(RobolectricTestRunner.class)
public class LinkDialogsTest {
    /**
     * The media URL the catalogue gives for both live and video links; the player and the
     * downloaders all receive it unchanged.
     */
    static final String MEDIA = "https://mobile.example/media/live.m3u8";
    MainActivity activity;

    @Before
    public void serve() throws Exception {
        Phone.serve(Phone.CATALOGUE);
        activity = open(true);
    }

    /** Taps the tab's nth card: the loading dialog shows, then the dialog that follows, if any. */
    Dialog tap(int tab, int card) throws InterruptedException {
        ArrayList<View> cards = new ArrayList<>();
        collect(tab(activity, tab), cards);
        cards.get(card).performClick();
        // The click must create the loading dialog at once, before any background work, so it is
        // the latest dialog at this point.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Runs the main looper until the link check ends; if it never ends, the next assert fails
        // after about ten seconds.
        Phone.await(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
        // When no further dialog opens (a failed check, or a video without links), this is the
        // loading dialog itself, which is why such callers assert it is not showing.
        return ShadowDialog.getLatestDialog();
    }

    static void collect(View view, ArrayList<View> cards) {
        if (view.getId() == R.id.cardView) {
            cards.add(view);
        }
        // Depth first, so cards are gathered in view order and index 0 is the first card laid out;
        // a view that is not a ViewGroup ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), cards);
        }
    }

    /**
     * position is a child index in the recplay list as laid out; the tests use 0 for the player
     * link, then the apps, then the web link.
     */
    static void row(Dialog dialog, int position) {
        ((ViewGroup) dialog.findViewById(R.id.recplay)).getChildAt(position).performClick();
    }

    /**
     * A MAIN/LAUNCHER filter makes the package resolve as a launchable app; until then the app row
     * opens the store page.
     */
    void install(String app, String activityName) {
        ComponentName main = new ComponentName(app, activityName);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    @Test
    public void liveMatchListsItsLinksAndPlaysOne() throws Exception {
        Dialog links = tap(0, 0);
        assertEquals("|Lions vs Eagles|HD|App|Web", shown(links.getWindow().getDecorView()));
        row(links, 0);
        assertEquals("com.evmetor.player.ExoPlayerFragment {name=Lions vs Eagles-HD, url=" + MEDIA + "}", opened(activity));
        assertFalse(links.isShowing());
    }

    @Test
    public void liveLinkOpensDownloaderOrItsStoreOrWebAndCloseDismisses() throws Exception {
        Dialog links = tap(0, 0);
        row(links, 1);
        // Before install, the downloader row opens the store page with no extras, and the same
        // dialog stays usable for the next tap.
        assertEquals("market://details?id=com.thutadownloaderapp {}", opened(activity));
        install("com.thutadownloaderapp", "com.thutadownloaderapp.Main");
        row(links, 1);
        assertEquals("com.thutadownloaderapp.Main {data=" + MEDIA + "}", opened(activity));
        row(links, 2);
        assertEquals("com.evmetor.Webview {url=https://tvportal.example/live/101}", opened(activity));
        // Only the player row dismisses the dialog; app and web rows leave it open until Close is
        // tapped.
        assertTrue(links.isShowing());
        links.findViewById(R.id.txtClose).performClick();
        assertFalse(links.isShowing());
    }

    @Test
    public void matchNotLiveShowsTitleAndTimeUntilOk() throws Exception {
        Dialog message = tap(0, 1);
        assertEquals("|Tigers vs Sharks\n21:00|OK", shown(message.getWindow().getDecorView()));
        message.findViewById(R.id.ok).performClick();
        assertFalse(message.isShowing());
    }

    @Test
    public void videoCardListsItsLinksAndPlaysOne() throws Exception {
        ViewGroup.LayoutParams size = tab(activity, 3).findViewById(R.id.image).getLayoutParams();
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        // Worked example with integer division: a 1080-pixel-wide display gives an image 1080 wide
        // and 1080/3+150 = 510 high.
        assertEquals(width + "x" + (width / 3 + 150), size.width + "x" + size.height);
        Dialog links = tap(3, 0);
        assertEquals("|Cup Final Replay|720p|Download|ADM|Web", shown(links.getWindow().getDecorView()));
        row(links, 0);
        assertEquals("com.evmetor.player.ExoPlayerFragment {name=Cup Final Replay-720p, url=" + MEDIA + "}", opened(activity));
        assertFalse(links.isShowing());
    }

    @Test
    public void videoLinkOpensDownloaderDownloadManagerOrTheirStoresOrWebAndCloseDismisses() throws Exception {
        Dialog links = tap(3, 0);
        row(links, 1);
        assertEquals("market://details?id=com.thutadownloaderapp {}", opened(activity));
        row(links, 2);
        assertEquals("market://details?id=com.dv.adm {}", opened(activity));
        install("com.thutadownloaderapp", "com.thutadownloaderapp.Main");
        install("com.dv.adm", "com.dv.get.AEditor");
        row(links, 1);
        assertEquals("com.thutadownloaderapp.Main {data=" + MEDIA + "}", opened(activity));
        row(links, 2);
        assertEquals("com.dv.get.AEditor {android.intent.extra.TEXT=" + MEDIA
                + ", com.android.extra.filename=Cup Final Replay.mp4}", opened(activity));
        row(links, 3);
        assertEquals("com.evmetor.Webview {url=https://tvportal.example/video/301}", opened(activity));
        assertTrue(links.isShowing());
        links.findViewById(R.id.txtClose).performClick();
        assertFalse(links.isShowing());
    }

    @Test
    public void aFailedLinkCheckClosesTheLoadingDialog() throws Exception {
        // Opening the tab first lets its list load while the server still runs, so only the link
        // check after the tap meets the stopped server.
        tab(activity, 0);
        Phone.stopServer();
        assertFalse(tap(0, 0).isShowing());
        // Serving again before switching to tab 3 lets that list load too, before the server stops
        // for the second check.
        Phone.serve(Phone.CATALOGUE);
        tab(activity, 3);
        Phone.stopServer();
        assertFalse(tap(3, 0).isShowing());
    }

    @Test
    public void videoWithoutLinksShowsNoDialog() throws Exception {
        // The third video card has no links, so tap returns the loading dialog, already dismissed.
        assertFalse(tap(3, 2).isShowing());
    }
}
