// Stand-in for Play services' SafeParcel reader. A header is the field id in its low 16 bits and
// the size in its high 16; a size of 0xFFFF means the size follows as the next int.
package e3;

import android.os.Parcel;

import java.util.ArrayList;

public final class a_2 {
    private a_2() {
    }

    private static int size(Parcel parcel, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
    }

    /** Reads the object header and returns where the object ends. */
    public static int u(Parcel parcel) {
        int size = size(parcel, parcel.readInt());
        return parcel.dataPosition() + size;
    }

    public static int q(Parcel parcel, int header) {
        size(parcel, header);
        return parcel.readInt();
    }

    public static long r(Parcel parcel, int header) {
        size(parcel, header);
        return parcel.readLong();
    }

    public static float o(Parcel parcel, int header) {
        size(parcel, header);
        return parcel.readFloat();
    }

    public static boolean n(Parcel parcel, int header) {
        return q(parcel, header) != 0;
    }

    public static String h(Parcel parcel, int header) {
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static ArrayList<String> j(Parcel parcel, int header) {
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<String> value = parcel.createStringArrayList();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static void t(Parcel parcel, int header) {
        int size = size(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void m(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalStateException("Parcel object ends at " + end + ", read to " + parcel.dataPosition());
        }
    }
}
