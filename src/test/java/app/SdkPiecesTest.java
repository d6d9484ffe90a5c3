/*
 * Robolectric tests that pin several small pieces: how OutcomeReport builds its JSON payload, how
 * WakeLockEventCreator reads a parcel field by field, which pieces ComponentFactory's factories
 * take from a container, how AdvertisingIdTask fills its callback, how ChipOutlineProvider shapes
 * a chip's outline, and when the Analytics tap count resets. Where time matters, the main looper's
 * clock is moved by hand.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;

import analytics.Analytics;
import app.chip.ChipOutlineProvider;
import app.components.ComponentFactory;
import app.device.AdvertisingIdTask;
import app.parcel.WakeLockEventCreator;
import app.report.OutcomeReport;

import com.google.android.gms.common.stats.WakeLockEvent;
import com.google.android.material.chip.Chip;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.ironsource.mediationsdk.events.EventData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkPiecesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A JSONObject whose text does not parse. */
    private static JSONObject bad() {
        return new JSONObject() {
            @Override
            public String toString() {
                return "{bad";
            }
        };
    }

    @Test
    public void outcomeReportWrapsEventsByType() throws Exception {
        JSONObject template = new JSONObject().put("k", "v");
        // The second event carries the unparseable data, and it is the one missing from the
        // output.
        ArrayList<EventData> events = new ArrayList<>(List.of(new EventData(5, 7L, new JSONObject().put("a", 1)), new EventData(6, 8L, bad())));
        // Type 2 puts events under InterstitialEvents. The template is copied rather than changed,
        // since it still has no timestamp afterwards.
        JSONObject payload = new JSONObject(new OutcomeReport(2).buildPayload(events, template));
        assertEquals("v", payload.get("k"));
        assertTrue(payload.has("timestamp"));
        assertFalse(template.has("timestamp"));
        JSONArray sent = payload.getJSONArray("InterstitialEvents");
        assertEquals(1, sent.length());
        // Each sent event is its data plus eventId and timestamp, in that key order.
        assertEquals("{\"a\":1,\"eventId\":5,\"timestamp\":7}", sent.get(0).toString());
    }

    @Test
    public void outcomeReportWithoutTemplateOrWithABadOne() throws Exception {
        // Type 3 uses the events key. Null events give an empty array, and an unparseable template
        // makes the whole result an empty string.
        JSONObject payload = new JSONObject(new OutcomeReport(3).buildPayload(null, null));
        assertEquals(0, payload.getJSONArray("events").length());
        assertEquals("", new OutcomeReport(3).buildPayload(null, bad()));
    }

    /**
     * Writes one field with a long header: the high half 0xFFFF says the length follows in its own
     * int, which is reserved as 0 and back-filled once the body is written. For a long, the body
     * ends 12 bytes past sizeAt, so the length is 12 - 4 = 8.
     */
    private static void field(Parcel parcel, int id, Consumer<Parcel> write) {
        parcel.writeInt(0xFFFF0000 | id);
        int sizeAt = parcel.dataPosition();
        parcel.writeInt(0);
        write.accept(parcel);
        int end = parcel.dataPosition();
        parcel.setDataPosition(sizeAt);
        parcel.writeInt(end - sizeAt - 4);
        parcel.setDataPosition(end);
    }

    @Test
    public void wakeLockEventIsReadFieldByField() {
        Parcel parcel = Parcel.obtain();
        field(parcel, 20293, p -> {
            // A short header instead: length 4 in the high half and field id 1 in the low half,
            // giving 0x00040001, with the int value right after it.
            p.writeInt(4 << 16 | 1);
            p.writeInt(1);
            field(p, 2, q -> q.writeLong(2L));
            field(p, 3, q -> q.writeString("unknown"));
            field(p, 4, q -> q.writeString("s4"));
            field(p, 5, q -> q.writeInt(5));
            field(p, 6, q -> q.writeStringList(List.of("a", "b")));
            field(p, 8, q -> q.writeLong(8L));
            field(p, 10, q -> q.writeString("s10"));
            field(p, 11, q -> q.writeInt(11));
            field(p, 12, q -> q.writeString("s12"));
            field(p, 13, q -> q.writeString("s13"));
            field(p, 14, q -> q.writeInt(14));
            field(p, 15, q -> q.writeFloat(1.5f));
            field(p, 16, q -> q.writeLong(16L));
            field(p, 17, q -> q.writeString("s17"));
            // Field 18's int 1 is read as the boolean true; field 3 is written but is not among
            // the checked fields.
            field(p, 18, q -> q.writeInt(1));
        });
        parcel.setDataPosition(0);
        WakeLockEvent e = (WakeLockEvent) new WakeLockEventCreator().createFromParcel(parcel);
        parcel.recycle();
        assertEquals(List.of(1, 2L, "s4", 5, List.of("a", "b"), 8L, "s10", 11, "s12", "s13", 14, 1.5f, 16L, "s17", true),
                List.of(e.f1, e.f2, e.f4, e.f5, e.f6, e.f8, e.f10, e.f11, e.f12, e.f13, e.f14, e.f15, e.f16, e.f17, e.f18));
    }

    @Test
    public void componentsAreBuiltFromTheContainer() {
        // The container is built from these four pieces, and each factory's result is checked to
        // hold the matching one.
        r5.f_2 consumer = new r5.f_2() { };
        b6.g_2 userAgent = new b6.g_2() { };
        f5.d_2 firebaseApp = new f5.d_2("key");
        j5.t_2 container = new j5.t_2(app, firebaseApp, consumer, userAgent);
        assertSame(app, ((TransportRegistrar) ComponentFactory.transportFactory.a(container)).context);
        r5.e_2 heartbeat = (r5.e_2) ComponentFactory.contextFactory.a(container);
        assertSame(app, heartbeat.context);
        assertEquals("key", heartbeat.persistenceKey);
        assertEquals(Set.of(consumer), heartbeat.consumers);
        assertSame(userAgent, heartbeat.userAgent.get());
        assertSame(firebaseApp, ((FirebaseInstallationsRegistrar) ComponentFactory.installationsFactory.a(container)).app);
    }

    @Test
    public void advertisingIdReachesTheCallbackWhenThere() {
        ContentResolver resolver = app.getContentResolver();
        com.ironsource.environment.c.a_2 callback = new com.ironsource.environment.c.a_2();
        callback.b.set(true);
        // With no ANDROID_ID set, the run adds nothing but still leaves b false.
        new AdvertisingIdTask(callback, app).run();
        assertTrue(callback.values.isEmpty());
        assertFalse(callback.b.get());
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "ad-id");
        // A limit_ad_tracking value of 1 is reported as lat true, next to the id under gaid.
        Settings.Secure.putInt(resolver, "limit_ad_tracking", 1);
        callback.b.set(true);
        new AdvertisingIdTask(callback, app).run();
        assertEquals("ad-id", callback.values.get("gaid"));
        assertEquals(true, callback.values.get("lat"));
        assertFalse(callback.b.get());
    }

    @Test
    public void chipOutlineCopiesTheDrawableOrIsTransparent() {
        Chip chip = new Chip(app);
        chip.layout(0, 0, 100, 40);
        Outline outline = new Outline();
        new ChipOutlineProvider(chip).getOutline(chip, outline);
        Rect rect = new Rect();
        assertTrue(outline.getRect(rect));
        assertEquals(new Rect(0, 0, 100, 40), rect);
        // 20 is half of the 40-pixel height, which gives fully round ends.
        assertEquals(20f, outline.getRadius(), 0f);
        // With no drawable to copy, the provider makes the outline fully transparent.
        chip.chipDrawable = null;
        outline.setAlpha(1f);
        new ChipOutlineProvider(chip).getOutline(chip, outline);
        assertEquals(0f, outline.getAlpha(), 0f);
    }

    @Test
    public void tapsGoBackToZeroFiftySecondsAfterTheFirst() {
        // The count is static and outlives a single test, so it is zeroed first.
        Analytics.counter = 0;
        Analytics.track();
        idle(30);
        Analytics.track();
        assertEquals(2, Analytics.counter);
        idle(21);
        // The first timer fired between 30 and 51 seconds after the first tap and cleared both
        // taps.
        assertEquals(0, Analytics.counter);
        Analytics.track();
        idle(30);
        assertEquals(1, Analytics.counter);
        idle(21);
        assertEquals(0, Analytics.counter);
    }

    private static void idle(int seconds) {
        // Moves the paused main looper's clock ahead and runs whatever falls due, so timers fire
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
