/*
 * Opens MainActivity on a booted phone, switches among its four tabs and compares each page's
 * visible text with what the catalogue or the small tabs.json serves. open writes the preferences
 * and builds the activity. tab clicks a tab and runs the main looper until the page has a list or
 * a reload button. shown flattens the view tree into the bar-separated string that every assertion
 * compares, opened reads the next started intent, and pull sends a swipe gesture that makes the
 * page load again. LinkDialogsTest reuses open, tab, shown and opened, so their output formats are
 * shared.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.player.LiveDayAdapter;

import com.evmetor.MainActivity;
import com.evmetor.Phone;
import com.evmetor.R;
import com.evmetor.item.LiveViewAllItem;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.droidsonroids.gif.GifImageView;

/** The four tabs' lists on the catalogue server, as MainActivity shows them. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /**
     * A path relative to the working directory, given to Phone.serve instead of the full
     * catalogue; its short lists cover month names, the live marker and an empty day.
     */
    static final String TINY = "src/test/resources/tabs.json";

    /** MainActivity on a phone whose fast-mode dialog was closed before, past the code gate or not. */
    public static MainActivity open(boolean unlocked) {
        Phone.boot();
        if (unlocked) {
            // Stores the password and the unlocked flag before the activity exists; without them
            // the lists stay empty until reload is tapped.
            Phone.unlock("1948");
        }
        // Marks the first-run dialog as closed before, so it does not cover the tabs; commit
        // writes at once, before setup reads the preference.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("fast", true).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the tab (0 is shown at start) and waits for its list or its reload button. */
    public static ViewGroup tab(MainActivity activity, int position) throws InterruptedException {
        if (position > 0) {
            ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(position).performClick();
        }
        ViewGroup page = activity.findViewById(R.id.viewpager);
        // Either outcome ends the wait: a loaded list, or a reload button made visible by a failed
        // load. After about ten seconds with neither, the page is returned as it is.
        Phone.await(() -> list(page).getChildCount() > 0 || page.findViewById(R.id.reload).getVisibility() == View.VISIBLE);
        return page;
    }

    /** The visible texts under the view, each after a bar; a shown live marker is "*". */
    public static String shown(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // A visible TextView adds a bar and its text, a visible GifImageView adds the marker, and
        // other views add nothing. A hidden view drops its whole subtree, because the early return
        // skips its children.
        StringBuilder s = new StringBuilder(view instanceof TextView ? "|" + ((TextView) view).getText()
                : view instanceof GifImageView ? "|*" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            s.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return s.toString();
    }

    /** The next activity the app started: its class or action and data, and its extras. */
    public static String opened(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        TreeMap<String, Object> extras = new TreeMap<>();
        // getExtras is null when no extras were set, so an empty set is used instead; the TreeMap
        // sorts the keys, so the printed map has a fixed order, e.g. {data=..., url=...}.
        for (String key : intent.getExtras() == null ? java.util.Set.<String>of() : intent.getExtras().keySet()) {
            extras.put(key, intent.getExtras().get(key));
        }
        // An explicit intent prints its target class and an implicit one prints its data Uri, e.g.
        // a store link followed by {}.
        return (intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getData()) + " " + extras;
    }

    static ViewGroup list(View page) {
        return page.findViewById(R.id.recyclerView_latest_fragment);
    }

    static void pull(View page) {
        View swipe = page.findViewById(R.id.swipeRefreshLayout);
        // All three events share one down time and stay at x 50 while y moves from 10 to 300, a
        // 290-pixel pull that the tests rely on to start a new load.
        long t = SystemClock.uptimeMillis();
        int[][] moves = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}};
        for (int[] move : moves) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, move[0], 50, move[1], 0));
        }
    }

    static void assertImages(View row, int... ids) throws InterruptedException {
        for (int id : ids) {
            // Images load in the background, so each one is awaited before the assertion; a view
            // that never gets a drawable fails after about ten seconds.
            Phone.await(() -> ((ImageView) row.findViewById(id)).getDrawable() != null);
            assertNotNull(((ImageView) row.findViewById(id)).getDrawable());
        }
    }

    @Test
    public void liveDaysLoadAtOnceWithDateMatchesImagesAndMarker() throws Exception {
        Phone.serve(Phone.CATALOGUE);
        ViewGroup page = tab(open(true), 0);
        assertEquals("|Jun 14 , 2025|Lions vs Eagles|Premier League|18:00|*|Tigers vs Sharks|Premier League|21:00"
                + "|Jun 15 , 2025|Wolves vs Bears|Cup|16:30|*|Falcons vs Hawks|Cup|19:45"
                + "|Jun 16 , 2025|Rams vs Bulls|League One|20:00", shown(page));
        // Only the first card is checked, because findViewById returns the first match in the
        // tree.
        assertImages(page.findViewById(R.id.cardView), R.id.image, R.id.image1);
    }

    @Test
    public void dayDateNamesOnlyMonths1To12MarksOnlyLive1AndHidesEmptyDay() throws Exception {
        Phone.serve(TINY);
        ViewGroup page = tab(open(true), 0);
        // Month 12 prints as Dec and month 13 prints its number, only the first item gets the live
        // marker, and the empty day adds no text at all.
        assertEquals("|Dec 1 , 2026|A|L|t|*|13 2 , 2026|B|L|t", shown(page));

        // A row that hid an empty day shows again when it is bound to a day with items.
        ArrayList<LiveViewAllItem> days = new ArrayList<>();
        for (String data : new String[] {"[]", "[{\"title\":\"A\",\"img\":\"x\",\"img1\":\"x\"}]"}) {
            days.add(new LiveViewAllItem(new JSONObject("{\"month\":\"1\",\"day\":\"3\",\"data\":" + data + "}")));
        }
        LiveDayAdapter adapter = new LiveDayAdapter(page.getContext(), null, days);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list(page), 0);
        // Binding one holder first to the empty day and then to a day with items checks that the
        // second bind undoes the hiding done by the first.
        adapter.onBindViewHolder(row, 0);
        // The empty day leaves the whole row hidden, so shown returns nothing.
        assertEquals("", shown(row.itemView));
        adapter.onBindViewHolder(row, 1);
        // Month 1 prints as Jan, the day carries no year so nothing follows the comma, and the two
        // trailing bars are visible texts with no content.
        assertEquals("|Jan 3 , |A||", shown(row.itemView));
    }

    @Test
    public void channelCardsAreSizedFromTheWidthAndOpenPlayerOrWeb() throws Exception {
        Phone.serve(Phone.CATALOGUE);
        MainActivity activity = open(true);
        ViewGroup page = tab(activity, 1);
        assertEquals("|Sport One HD|Football Plus|Final Whistle TV", shown(page));
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams size = page.findViewById(R.id.image).getLayoutParams();
        // Worked example: on a display 480 pixels wide, each card is 480 by 480/3+150 = 310.
        assertEquals(width + "x" + (width / 3 + 150), size.width + "x" + size.height);
        assertImages(page, R.id.image);

        list(page).getChildAt(0).performClick();
        assertEquals("com.evmetor.player.ExoPlayerFragment {name=Sport One HD, url=https://mobile.example/media/live.m3u8}",
                opened(activity));
        list(page).getChildAt(2).performClick();
        // The third channel opens the web screen with its page URL rather than the player.
        assertEquals("com.evmetor.Webview {url=https://tvportal.example/live}", opened(activity));
    }

    @Test
    public void highlightRowsShowScoresAndOpenPlayerOrWeb() throws Exception {
        Phone.serve(Phone.CATALOGUE);
        MainActivity activity = open(true);
        ViewGroup page = tab(activity, 2);
        assertEquals("|2|Lions vs Eagles|Premier League|13 Jun|1|0|Wolves vs Bears|Cup|12 Jun|0", shown(page));
        assertImages(list(page).getChildAt(0), R.id.image, R.id.image1);

        list(page).getChildAt(0).performClick();
        assertEquals("com.evmetor.player.ExoPlayerFragment {name=Lions vs Eagles, url=https://mobile.example/media/live.m3u8}",
                opened(activity));
        list(page).getChildAt(1).performClick();
        assertEquals("com.evmetor.Webview {url=https://tvportal.example/highlights/202}", opened(activity));
    }

    @Test
    public void withoutThePasswordNothingLoadsUntilReload() throws Exception {
        Phone.serve(Phone.CATALOGUE);
        MainActivity activity = open(false);
        for (int position = 0; position < 4; position++) {
            ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(position).performClick();
            // Two seconds of looper time would let any load that starts finish, so the empty list
            // shows that nothing loads while the gate is closed.
            Phone.run(2000);
            ViewGroup page = activity.findViewById(R.id.viewpager);
            assertEquals(0, list(page).getChildCount());
            page.findViewById(R.id.reloadclick).performClick();
            Phone.await(() -> list(page).getChildCount() > 0);
            assertTrue(list(page).getChildCount() > 0);
        }
    }

    @Test
    public void serverErrorShowsReloadAndReloadLoadsAgain() throws Exception {
        // With no server, every tab's load fails, so tab returns as soon as the reload button
        // shows.
        Phone.stopServer();
        MainActivity activity = open(true);
        for (int position = 0; position < 4; position++) {
            ViewGroup page = tab(activity, position);
            View reload = page.findViewById(R.id.reload);
            assertEquals(View.VISIBLE, reload.getVisibility());
            // The server starts before the reload tap and stops again at the end of the loop, so
            // each tab in turn fails first and then loads.
            Phone.serve(Phone.CATALOGUE);
            page.findViewById(R.id.reloadclick).performClick();
            Phone.await(() -> list(page).getChildCount() > 0);
            assertEquals(View.GONE, reload.getVisibility());
            assertTrue(list(page).getChildCount() > 0);
            Phone.stopServer();
        }
    }

    @Test
    public void pullLoadsAgainAndHighlightsAddToTheirList() throws Exception {
        Phone.serve(Phone.CATALOGUE);
        MainActivity activity = open(true);
        // Expected text after a pull while tabs.json is served: the live, channel and video tabs
        // show only the new lists, while the highlights tab keeps its two rows and appends the new
        // one.
        String[] after = {"|Dec 1 , 2026|A|L|t|*|13 2 , 2026|B|L|t", "|C", "|2|Lions vs Eagles|Premier League|13 Jun|1"
                + "|0|Wolves vs Bears|Cup|12 Jun|0|9|H|L|t|8", "|V"};
        for (int position = 0; position < 4; position++) {
            ViewGroup page = tab(activity, position);
            Phone.serve(TINY);
            pull(page);
            String expected = after[position];
            // The wait compares text rather than child count, because the old rows stay on screen
            // until the new list arrives.
            Phone.await(() -> expected.equals(shown(page)));
            assertEquals(expected, shown(page));
            Phone.serve(Phone.CATALOGUE);
        }
    }
}
