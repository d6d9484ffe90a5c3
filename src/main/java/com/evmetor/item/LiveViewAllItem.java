/*
 * Groups entries under a year, month and day read from one JSON object, turning each element of
 * its "data" array into a LiveItem. The whole group, list included, can be passed through a
 * Parcel, with the list written and read as a typed list.
 */
package com.evmetor.item;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveViewAllItem implements Parcelable {
    public String year;
    public String month;
    public String day;
    /**
     * Initialized at declaration so the Parcel constructor has a non-null list for readTypedList
     * to fill.
     */
    public ArrayList<LiveItem> liveItem = new ArrayList<>();

    public void parse(final JSONObject jsonObject) throws JSONException {

        year = jsonObject.optString("year");
        month = jsonObject.optString("month");
        day = jsonObject.optString("day");

        JSONArray zdy = jsonObject.optJSONArray("data");
        // A missing or empty "data" array leaves the list empty. parse appends rather than
        // replaces, so calling it twice on one object doubles the entries.
        if (zdy != null && zdy.length() > 0) {
            for (int i = 0; i < zdy.length(); i++) {
                // An element that is not a JSON object makes getJSONObject throw, which aborts the
                // parse.
                JSONObject json = zdy.getJSONObject(i);
                final LiveItem liveItems = new LiveItem(json);
                liveItem.add(liveItems);

            }
        }

    }

    public LiveViewAllItem(final JSONObject json) throws JSONException {
        this.parse(json);
    }

    public LiveViewAllItem(Parcel in) {

        this.year = in.readString();
        this.month = in.readString();
        this.day = in.readString();
        in.readTypedList(this.liveItem, LiveItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int i) {
        dest.writeString(this.year);
        dest.writeString(this.month);
        dest.writeString(this.day);
        dest.writeTypedList(this.liveItem);
    }

    public static final Parcelable.Creator<LiveViewAllItem> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(final Parcel p1) {
            return new LiveViewAllItem(p1);
        }

        @Override
        public final Object[] newArray(final int n) {
            return new LiveViewAllItem[n];
        }
    };
}
