/*
 * Holds one entry with title, time, images, url, type, league and two go fields, built from JSON
 * or rebuilt from a Parcel. parse reads every field by its own key, and the Parcel constructor
 * mirrors writeToParcel for transfer between components.
 */
package com.evmetor.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class HightItem implements Parcelable {
    public int id;
    public String title;
    public String time;
    public String img;
    public String img1;
    public String url;
    public String type;
    public String go1;
    public String go2;
    public String league;



    public HightItem(JSONObject json) {
        parse(json);
    }
    /**
     * The read order here (title, time, img, img1, url, go1, go2, league, type) differs from the
     * field declaration order but matches writeToParcel. Swapping any two reads would put values
     * into the wrong fields.
     */
    public HightItem(Parcel in){
        this.id = in.readInt();
        this.title = in.readString();
        this.time = in.readString();
        this.img = in.readString();
        this.img1 = in.readString();
        this.url = in.readString();
        this.go1 = in.readString();
        this.go2 = in.readString();
        this.league = in.readString();
        this.type = in.readString();

    }

    /**
     * Missing keys do not fail: optInt gives 0 for id and optString gives an empty string for the
     * rest.
     */
    public void parse(JSONObject json){
        id=json.optInt("id");
        title=json.optString("title");
        time=json.optString("time");
        img=json.optString("img");
        img1=json.optString("img1");
        url=json.optString("url");
        go1=json.optString("go1");
        go2=json.optString("go2");
        league=json.optString("league");
        type=json.optString("type");
    }

    @Override
    public int describeContents() {
        return 0;
    }



    @Override
    public void writeToParcel(final Parcel dest, final int i) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.time);
        dest.writeString(this.img);
        dest.writeString(this.img1);
        dest.writeString(this.url);
        dest.writeString(this.go1);
        dest.writeString(this.go2);
        dest.writeString(this.league);
        dest.writeString(this.type);
    }

    public static final Parcelable.Creator<HightItem> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(final Parcel p1) {
            return new HightItem(p1);
        }

        @Override
        public final Object[] newArray(final int n) {
            return new HightItem[n];
        }
    };
}
