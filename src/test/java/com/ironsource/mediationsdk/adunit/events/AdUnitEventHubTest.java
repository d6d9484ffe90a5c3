/*
 * Checks how AdUnitEventHub turns reporter calls into events: which list they land in, the number
 * a() gives for each unit and source, the JSON text from c(), and what a parameter function passed
 * by the caller adds. Rewarded video events go to the rewarded source's list and other units to
 * the non-rewarded one. Both lists belong to singletons, so each test starts by clearing them and
 * then reads events by position.
 */
package com.ironsource.mediationsdk.adunit.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ironsource.mediationsdk.IronSource.AD_UNIT;
import com.ironsource.mediationsdk.adunit.events.AdUnitEventHub.EventSource;
import com.ironsource.mediationsdk.events.EventData;
import com.ironsource.mediationsdk.events.NonRewardedEventSource;
import com.ironsource.mediationsdk.events.RewardedEventSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdUnitEventHubTest {
    private final List<EventData> rewarded = RewardedEventSource.getInstance().events;
    private final List<EventData> other = NonRewardedEventSource.getInstance().events;

    @Before
    public void clear() {
        rewarded.clear();
        other.clear();
    }

    private static AdUnitEventHub hub(AD_UNIT unit, EventSource source) {
        // The function gets the event and answers placement fromProvider plus the event's name
        // under ev; HashMap makes the map mutable, since Map.of gives an immutable one.
        return new AdUnitEventHub(unit, source, event -> new HashMap<>(Map.of("placement", "fromProvider", "ev", event.name())));
    }

    private static JSONObject last(List<EventData> events) throws Exception {
        // Parses c() of the newest event as JSON; an empty list makes this throw an index error.
        return new JSONObject(events.get(events.size() - 1).c());
    }

    @Test
    public void reportsReachTheirSenderWithTheIdOfTheirUnitAndSource() throws Exception {
        long before = System.currentTimeMillis();
        hub(AD_UNIT.REWARDED_VIDEO, EventSource.MEDIATION).loadEvents.reportLoadAd(true);
        hub(AD_UNIT.REWARDED_VIDEO, EventSource.PROVIDER).loadEvents.reportLoadAd(true);
        hub(AD_UNIT.INTERSTITIAL, EventSource.PROVIDER).showEvents.reportAdOpened("p");
        hub(AD_UNIT.INTERSTITIAL, EventSource.MEDIATION).auctionEvents.reportAuctionRequest();
        // Same unit, two sources: mediation gives 1000 and provider 1001, and both go to the
        // rewarded list.
        assertEquals(1000, rewarded.get(0).a());
        assertEquals(1001, rewarded.get(1).a());
        assertTrue(rewarded.get(0).b() >= before);
        assertEquals("LOAD_AD", last(rewarded).get("ev"));
        assertEquals(true, last(rewarded).get("publisherLoad"));
        assertEquals(2005, other.get(0).a());
        assertEquals(2000, other.get(1).a());
        assertEquals(2, other.size());
    }

    @Test
    public void noIdNoEntryOrNoTableSendsNothing() {
        // An interstitial open from mediation sends nothing, although the same call from the
        // provider source does in the test above; the other three calls send nothing either.
        hub(AD_UNIT.INTERSTITIAL, EventSource.MEDIATION).showEvents.reportAdOpened("p");
        hub(AD_UNIT.INTERSTITIAL, EventSource.PROVIDER).showEvents.reportAdStarted("p");
        hub(AD_UNIT.OFFERWALL, EventSource.PROVIDER).showEvents.reportAdOpened("p");
        hub(AD_UNIT.BANNER, EventSource.PROVIDER).showEvents.reportAdOpened("p");
        assertTrue(rewarded.isEmpty());
        assertTrue(other.isEmpty());
    }

    @Test
    public void providerParamsOverrideUntilRelease() throws Exception {
        AdUnitEventHub hub = hub(AD_UNIT.INTERSTITIAL, EventSource.PROVIDER);
        ShowEventReporter show = hub.showEvents;
        show.reportAdClicked("p");
        assertEquals("fromProvider", last(other).get("placement"));
        hub.release();
        // After release the same reporter still sends, but without the function: placement is the
        // passed argument and ev is gone.
        show.reportAdClicked("p");
        assertEquals(2006, other.get(1).a());
        assertEquals("p", last(other).get("placement"));
        assertFalse(last(other).has("ev"));
    }

    @Test
    public void reportersLeaveOutEmptyAndFalseValues() throws Exception {
        AdUnitEventHub hub = new AdUnitEventHub(AD_UNIT.REWARDED_VIDEO, EventSource.PROVIDER, null);
        // The empty string, the false flag and the null argument each add no key, as the key sets
        // below show.
        hub.loadEvents.reportLoadAdFailed(5, 7, "");
        hub.loadEvents.reportLoadAdSuccess(5, false);
        hub.showEvents.reportAdClosed("p", null);
        assertEquals(Set.of("duration", "errorCode"), keys(rewarded.get(0)));
        assertEquals(Set.of("duration"), keys(rewarded.get(1)));
        assertEquals(Set.of("placement"), keys(rewarded.get(2)));
    }

    @Test
    public void expiredAdsCarryError1057() throws Exception {
        AdUnitEventHub hub = new AdUnitEventHub(AD_UNIT.REWARDED_VIDEO, EventSource.MEDIATION, null);
        // A third argument of true turns the unavailable report into 1112 with errorCode 1057; the
        // available report with false gives 1111 and no errorCode.
        hub.loadEvents.reportAdAvailabilityChanged(false, 3, true);
        hub.loadEvents.reportAdAvailabilityChanged(true, 3, false);
        assertEquals(1112, rewarded.get(0).a());
        assertEquals(1057, new JSONObject(rewarded.get(0).c()).get("errorCode"));
        assertEquals(1111, rewarded.get(1).a());
        assertFalse(last(rewarded).has("errorCode"));
    }

    @Test
    public void rewardTakesExtraDataAndCallersTimeStamp() throws Exception {
        AdUnitEventHub hub = new AdUnitEventHub(AD_UNIT.REWARDED_VIDEO, EventSource.PROVIDER, null);
        // 42L becomes the event's b() instead of the current time; the extra map's placement x
        // beats p, while the last argument u replaces its dynamicUserId.
        hub.showEvents.reportAdRewarded("p", "coins", 3, 42L, "t", 0, Map.of("placement", "x", "dynamicUserId", "old"), "u");
        EventData event = rewarded.get(0);
        assertEquals(1010, event.a());
        assertEquals(42L, event.b());
        assertEquals(Set.of("placement", "rewardName", "rewardAmount", "transId", "dynamicUserId"), keys(event));
        assertEquals("x", last(rewarded).get("placement"));
        assertEquals("u", last(rewarded).get("dynamicUserId"));
    }

    private static Set<String> keys(EventData event) throws Exception {
        // A TreeSet holds the keys; Set.equals compares contents, so the comparison with Set.of
        // ignores order.
        Set<String> keys = new TreeSet<>();
        new JSONObject(event.c()).keys().forEachRemaining(keys::add);
        return keys;
    }
}
