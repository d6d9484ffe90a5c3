/*
 * Rebuilds a WakeLockEvent from a Parcel written as a run of tagged fields. Each field starts with
 * an int header whose low 16 bits are its id. The loop reads headers until the parcel position
 * reaches the end position returned by e3.a_2.u, and stores each value in the local that matches
 * its id. Afterwards the end position is passed to e3.a_2.m, and all collected values go to the
 * constructor. Any field not present in the parcel keeps its default of null, zero or false.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.stats.WakeLockEvent;

import java.util.ArrayList;

public final class WakeLockEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Headers are read only while the parcel position is below this value.
        int end = e3.a_2.u(parcel);
        String str = null;
        ArrayList<String> arrayList = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        int i = 0;
        long j = 0;
        long j2 = 0;
        int i2 = 0;
        String str5 = null;
        int i3 = 0;
        int i4 = 0;
        float f = 0.0f;
        long j3 = 0;
        boolean z = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps only the low 16 bits, so the field id is that half of the
            // header, e.g. a low half of 8 selects case 8.
            switch ((char) header) {
                case 1:
                    i = e3.a_2.q(parcel, header);
                    break;
                case 2:
                    j = e3.a_2.r(parcel, header);
                    break;
                case 4:
                    str = e3.a_2.h(parcel, header);
                    break;
                case 5:
                    i3 = e3.a_2.q(parcel, header);
                    break;
                case 6:
                    arrayList = e3.a_2.j(parcel, header);
                    break;
                case 8:
                    j3 = e3.a_2.r(parcel, header);
                    break;
                case 10:
                    str3 = e3.a_2.h(parcel, header);
                    break;
                case 11:
                    i2 = e3.a_2.q(parcel, header);
                    break;
                case 12:
                    str2 = e3.a_2.h(parcel, header);
                    break;
                case 13:
                    str4 = e3.a_2.h(parcel, header);
                    break;
                case 14:
                    i4 = e3.a_2.q(parcel, header);
                    break;
                case 15:
                    f = e3.a_2.o(parcel, header);
                    break;
                case 16:
                    j2 = e3.a_2.r(parcel, header);
                    break;
                case 17:
                    str5 = e3.a_2.h(parcel, header);
                    break;
                case 18:
                    z = e3.a_2.n(parcel, header);
                    break;
                // Ids with no case here, such as 3, 7 and 9, are passed to e3.a_2.t with their
                // header, and the loop then carries on with the next field.
                default:
                    e3.a_2.t(parcel, header);
                    break;
            }
        }
        e3.a_2.m(parcel, end);
        // The argument order does not follow the id order. For example, id 11 (i2) is the third
        // argument and id 4 (str) is the fourth.
        return new WakeLockEvent(i, j, i2, str, i3, arrayList, str2, j3, i4, str3, str4, f, j2, str5, z);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a WakeLockEvent array of length i in which every slot is null.
        return new WakeLockEvent[i];
    }
}
