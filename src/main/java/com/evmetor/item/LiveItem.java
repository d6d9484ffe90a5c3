/*
 * Holds one entry parsed from JSON, with time, live and league fields besides the common title,
 * image, url and type. It can be sent through a Parcel, and LiveViewAllItem builds a list of these
 * from its "data" array.
 */
package com.evmetor.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class LiveItem implements Parcelable {
    public int id;
    public String title;
    public String img;
    public String img1;
    public String url;
    public String time;
    public String live;
    public String type;
    public String league;

    public LiveItem(JSONObject json) {

        parse(json);

    }
    /**
     * Reads all nine fields in the exact order writeToParcel writes them. LiveViewAllItem relies
     * on this through LiveItem.CREATOR when it rebuilds its list.
     */
    public LiveItem(Parcel in) {

        this.id = in.readInt();
        this.title = in.readString();
        this.img = in.readString();
        this.img1 = in.readString();
        this.url = in.readString();
        this.time = in.readString();
        this.live = in.readString();
        this.type = in.readString();
        this.league = in.readString();

    }
    /**
     * Unlike ChannelItem, img comes from the "img" key; missing keys give 0 for id and empty
     * strings elsewhere.
     */
    public void parse(JSONObject json) {
        id = json.optInt("id");
        title = json.optString("title");
        img = json.optString("img");
        img1 = json.optString("img1");
        url = json.optString("url");
        time=json.optString("time");
        live=json.optString("live");
        type = json.optString("type");
        league=json.optString("league");

    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(final Parcel dest, final int i) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.img);
        dest.writeString(this.img1);
        dest.writeString(this.url);
        dest.writeString(this.time);
        dest.writeString(this.live);
        dest.writeString(this.type);
        dest.writeString(this.league);

    }

    public static final Parcelable.Creator<LiveItem> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(final Parcel p1) {
            return new LiveItem(p1);
        }

        @Override
        public final Object[] newArray(final int n) {
            return new LiveItem[n];
        }
    };
}
