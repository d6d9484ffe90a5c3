/*
 * Checks that the list item types read the fields they need from server JSON and keep them through
 * a Parcel round trip. Each test builds an item from a JSONObject, writes it to a Parcel and reads
 * a copy back through the type's CREATOR. It then compares fields joined with '|', so one
 * assertion covers many of them. Robolectric supplies working Parcel and org.json classes.
 */
package com.evmetor.item;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemsTest {

    @SuppressWarnings("unchecked")
    private static <T> T roundTrip(Parcelable item, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // Writing leaves the position at the end; without rewinding, createFromParcel would read
        // past the data.
        parcel.setDataPosition(0);
        T copy = (T) creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void channelAndVideoTakeTheirImageFromCrover() throws Exception {
        // The JSON carries both crover and img, so the assertions show both types take their image
        // from crover and ignore img.
        JSONObject json = new JSONObject("{\"id\":7,\"title\":\"News\",\"crover\":\"c.png\",\"img\":\"x.png\","
                + "\"url\":\"u\",\"type\":\"1\"}");
        ChannelItem channel = roundTrip(new ChannelItem(json), ChannelItem.CREATOR);
        VideoItem video = roundTrip(new VideoItem(json), VideoItem.CREATOR);
        assertEquals("c.png", channel.img);
        assertEquals("c.png", video.img);
        assertEquals(7, channel.id);
        assertEquals("News|u|1", channel.title + "|" + channel.url + "|" + channel.type);
        assertEquals("News|u|1", video.title + "|" + video.url + "|" + video.type);
    }

    @Test
    public void liveDayBuildsAndParcelsItsDateAndMatches() throws Exception {
        LiveViewAllItem day = new LiveViewAllItem(new JSONObject("{\"year\":\"2026\",\"month\":\"12\",\"day\":\"16\","
                + "\"data\":[{\"id\":3,\"title\":\"A v B\",\"img\":\"a\",\"img1\":\"b\",\"url\":\"u\",\"time\":\"20:00\","
                + "\"live\":\"1\",\"type\":\"0\",\"league\":\"L\"},{\"id\":4,\"title\":\"C v D\"}]}"));
        // The second entry has only id and title, yet it is still kept, so missing keys do not
        // drop a match.
        assertEquals(2, day.liveItem.size());
        LiveItem match = roundTrip(day.liveItem.get(0), LiveItem.CREATOR);
        assertEquals("3|A v B|a|b|u|20:00|1|0|L", match.id + "|" + match.title + "|" + match.img + "|" + match.img1
                + "|" + match.url + "|" + match.time + "|" + match.live + "|" + match.type + "|" + match.league);

        LiveViewAllItem copy = roundTrip(day, LiveViewAllItem.CREATOR);
        assertEquals("2026-12-16", copy.year + "-" + copy.month + "-" + copy.day);
        assertEquals(2, copy.liveItem.size());
        assertEquals("A v B|C v D", copy.liveItem.get(0).title + "|" + copy.liveItem.get(1).title);
    }

    @Test
    public void highlightAndSlideKeepEveryField() throws Exception {
        HightItem hight = roundTrip(new HightItem(new JSONObject("{\"id\":5,\"title\":\"T\",\"time\":\"t\",\"img\":\"a\","
                + "\"img1\":\"b\",\"url\":\"u\",\"go1\":\"2\",\"go2\":\"1\",\"league\":\"L\",\"type\":\"1\"}")), HightItem.CREATOR);
        assertEquals("5|T|t|a|b|u|2|1|L|1", hight.id + "|" + hight.title + "|" + hight.time + "|" + hight.img + "|"
                + hight.img1 + "|" + hight.url + "|" + hight.go1 + "|" + hight.go2 + "|" + hight.league + "|" + hight.type);

        SiderItem slide = roundTrip(new SiderItem(new JSONObject("{\"id\":9,\"img\":\"s.png\",\"type\":\"1\",\"data\":\"d\"}")),
                SiderItem.CREATOR);
        assertEquals("9|s.png|1|d", slide.id + "|" + slide.img + "|" + slide.type + "|" + slide.data);
    }
}
