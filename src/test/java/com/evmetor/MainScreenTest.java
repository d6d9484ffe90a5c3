/*
 * Runs MainActivity through launch. launch first starts or stops the catalogue server, sets the
 * first-run flag and boots the phone, then builds the activity and lets half a second of
 * main-looper time pass. The tests then drive the dialogs, the slider, the tabs, the banner, the
 * toolbar menu and search, and inspect started intents through opened or the activity's shadow.
 * handle registers a viewer for one URI scheme and turns on activity checking, so the app's choice
 * between app links and web links can be followed. The After method stops the server, so every
 * test begins with none running unless it serves one.
 */
package com.evmetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetor.player.ExoPlayerFragment;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** MainActivity as a phone runs it: its first-run dialog, startup data, tabs, banner, menu and push topic. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so the banner test can drive the same activity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void stopServer() throws Exception {
        Phone.stopServer();
    }

    /** Launches MainActivity on the given catalogue (none: the server is down) with the first-run dialog closed before. */
    private MainActivity launch(String catalogue, boolean fastClosed) throws Exception {
        // A null catalogue stops any server still running, so every request the app makes fails.
        if (catalogue == null) {
            Phone.stopServer();
        } else {
            Phone.serve(catalogue);
        }
        // false makes the first-run dialog show; the flag must be written before the activity is
        // built.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("fast", fastClosed).commit();
        Phone.boot();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Half a second lets the startup requests begin or fail; tests that need their results
        // still wait for them.
        Phone.run(500);
        return controller.get();
    }

    /** Makes an app that views the scheme's links exist, and has startActivity fail where none does. */
    private void handle(String scheme) throws Exception {
        // The handler's package and class come from the scheme, e.g. https gives app.https with
        // activity app.https.View.
        ComponentName handler = new ComponentName("app." + scheme, "app." + scheme + ".View");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(handler);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        packages.addIntentFilterForActivity(handler, filter);
        // From here on, only schemes registered so far can be opened, so calling handle step by
        // step moves the app from one choice to the next.
        shadowOf(app).checkActivities(true);
    }

    private String opened(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started, otherwise only the data URI, so targets and extras are
        // ignored.
        return intent == null ? null : intent.getDataString();
    }

    private static List<String> texts(View view, List<String> into) {
        // A hidden TextView is skipped, but the children of hidden views are still visited, unlike
        // in TabsTest.shown; the texts come in depth-first order.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    @Test
    public void firstRunDialogHoldsUntilClosedAndNeverShowsAgain() throws Exception {
        launch(null, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back does not dismiss the dialog; only its close button does.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("fast", false));
        // A second activity built after the close shows no dialog of its own, so the latest dialog
        // is still the first one.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void slidesFromServerShowAndATapOpensItsItem() throws Exception {
        MainActivity activity = launch(Phone.CATALOGUE, true);
        Phone.await(() -> activity.slider.getVisibility() == View.VISIBLE);
        assertNull("versioncode 15: no update dialog", ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, activity.slider.getVisibility());
        // c.items holds one entry per slide served, and the catalogue serves two.
        assertEquals(2, activity.slider.c.items.size());
        ImageView slide = (ImageView) activity.slider.c.items.get(0).getView();
        // Slide images load in the background, so the drawable is awaited.
        Phone.await(() -> slide.getDrawable() != null);
        assertNotNull(slide.getDrawable());
        activity.slider.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExoPlayerFragment.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://mobile.example/media/live.m3u8", intent.getStringExtra("url"));
    }

    @Test
    public void versionAbove15ShowsUpdateDialogWhoseButtonsAct() throws Exception {
        MainActivity activity = launch("src/test/resources/update.json", true);
        Phone.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("no slides: no slider", View.GONE, activity.slider.getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The update button opens the market link when that can be opened and the web store page
        // otherwise, so registering https first and market second exercises both.
        handle("https");
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.evmetor", opened(activity));
        handle("market");
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals("market://details?id=com.evmetor", opened(activity));
        // The second button opens the web download page from the served data.
        dialog.findViewById(R.id.btn_submit2).performClick();
        assertEquals("https://tvportal.example/download", opened(activity));
        dialog.findViewById(R.id.txtClose).performClick();
        assertFalse(dialog.isShowing());
        // Closing the update dialog also finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverErrorShowsNeitherDialogNorSlider() throws Exception {
        MainActivity activity = launch(null, true);
        // With the server down, neither the update data nor the slides arrive.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, activity.slider.getVisibility());
    }

    @Test
    public void tabsSwitchTheListShown() throws Exception {
        Phone.unlock("1948");
        MainActivity activity = launch(Phone.CATALOGUE, true);
        View lists = activity.findViewById(R.id.viewpager);
        String[] shown = {"Jun 14 , 2025", "Sport One HD", "Lions vs Eagles", "Cup Final Replay"};
        // The loop ends on tab 0 again to check that returning shows the first list once more.
        for (int tab : new int[] {0, 1, 2, 3, 0}) {
            activity.tabLayout.getChildAt(tab).performClick();
            Phone.await(() -> texts(lists, new ArrayList<>()).contains(shown[tab]));
            List<String> texts = texts(lists, new ArrayList<>());
            assertTrue(tab + ": " + texts, texts.contains(shown[tab]));
            // Only tab 0 shows the live date heading; on any other tab its presence would mean the
            // list did not switch.
            assertEquals(tab == 0, texts.contains(shown[0]));
        }
    }

    @Test
    public void bannerShowsOnceLoadedAndIsReleasedOnDestroy() throws Exception {
        MainActivity activity = launch(null, true);
        // Runs with the server down, so the banner shows without any catalogue data.
        assertEquals(View.VISIBLE, activity.bannerContainer.getVisibility());
        assertEquals(1, activity.bannerLayout.getChildCount());
        controller.pause().stop().destroy();
        // Destroying the activity removes the banner view from its layout.
        assertEquals(0, activity.bannerLayout.getChildCount());
    }

    @Test
    public void aboutOpensContactDialogWhoseButtonsAct() throws Exception {
        MainActivity activity = launch(null, true);
        // performIdentifierAction runs the menu handler as a tap on the About item would.
        activity.toolbar.getMenu().performIdentifierAction(R.id.about, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.web).performClick();
        assertEquals("https://tvportal.example", opened(activity));
        dialog.findViewById(R.id.mail).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The mail button wraps an ACTION_SEND in a chooser, so the send intent is read from the
        // chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("contact@mail.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // With only http handled, the page button opens the web page; once fb is handled, it opens
        // the app link instead.
        handle("http");
        dialog.findViewById(R.id.fb).performClick();
        assertEquals("http://www.facebook.com/123456789012345", opened(activity));
        handle("fb");
        dialog.findViewById(R.id.fb).performClick();
        assertEquals("fb://page/123456789012345", opened(activity));
        dialog.findViewById(R.id.txtClose).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void searchOpensSearchScreenWithTheTextOnly() throws Exception {
        MainActivity activity = launch(null, true);
        MenuItem search = activity.toolbar.getMenu().findItem(R.id.search);
        search.expandActionView();
        EditText text = search.getActionView().findViewById(R.id.etSearch);
        // An empty search field starts nothing.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(activity).getNextStartedActivity());
        text.setText("cup");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("cup", intent.getStringExtra("search"));
    }

    @Test
    public void deviceSubscribesToTheAppNameTopic() throws Exception {
        // Clearing the recorded topics first means only this launch can add the app name.
        FirebaseMessaging.getInstance().topics.clear();
        launch(null, true);
        assertTrue(FirebaseMessaging.getInstance().topics.contains("evmetor"));
    }
}
