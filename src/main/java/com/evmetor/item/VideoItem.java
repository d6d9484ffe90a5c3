/*
 * Holds one video entry with id, title, images, url and type, filled from a JSON object or
 * restored from a Parcel. parse fills the fields from JSON, and writeToParcel and the Parcel
 * constructor must handle them in the same order.
 */
package com.evmetor.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class VideoItem implements Parcelable {
    public int id;
    public String title;
    public String img;
    public String img1;
    public String url;
    public String type;
    public String live;
    public String time;

    public VideoItem(JSONObject json) {

        parse(json);

    }
    /**
     * Six values come back in write order: id, title, img, img1, url, type.
     */
    public VideoItem(Parcel in) {

        this.id = in.readInt();
        this.title = in.readString();
        this.img = in.readString();
        this.img1 = in.readString();
        this.url = in.readString();
        this.type = in.readString();

    }
    public void parse(JSONObject json) {
        id = json.optInt("id");
        title = json.optString("title");
        // img is read from the "crover" key, not "img"; missing keys give empty strings and an id
        // of 0.
        img = json.optString("crover");
        img1 = json.optString("img1");
        url = json.optString("url");
        type = json.optString("type");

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
        dest.writeString(this.type);

    }

    public static final Parcelable.Creator<VideoItem> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(final Parcel p1) {
            return new VideoItem(p1);
        }

        @Override
        public final Object[] newArray(final int n) {
            return new VideoItem[n];
        }
    };
}
