/*
 * Holds one entry of id, image, type and data read from JSON, and can be written to a Parcel and
 * rebuilt from it with the four fields in the same order.
 */
package com.evmetor.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SiderItem implements Parcelable {
    public int id;
    public String img;
    public String type;
    public String data;
    public SiderItem(JSONObject json) {
        parse(json);
    }
    /**
     * The read order id, img, type, data must match writeToParcel exactly.
     */
    public SiderItem(Parcel in){
        this.id = in.readInt();
        this.img = in.readString();
        this.type = in.readString();
        this.data = in.readString();

    }

    /**
     * Absent keys give 0 for id and empty strings for the other fields.
     */
    public void parse(JSONObject json){
        id=json.optInt("id");
        img=json.optString("img");
        type=json.optString("type");
        data=json.optString("data");

    }

    @Override
    public int describeContents() {
        return 0;
    }



    @Override
    public void writeToParcel(final Parcel dest, final int i) {
        dest.writeInt(this.id);
        dest.writeString(this.img);
        dest.writeString(this.type);
        dest.writeString(this.data);
    }

    public static final Parcelable.Creator<SiderItem> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(final Parcel p1) {
            return new SiderItem(p1);
        }

        @Override
        public final Object[] newArray(final int n) {
            return new SiderItem[n];
        }
    };
}
