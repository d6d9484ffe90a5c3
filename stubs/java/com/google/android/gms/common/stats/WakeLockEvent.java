// Stand-in for Play services' wake-lock event: its 15 values, each field named by its SafeParcel id.
package com.google.android.gms.common.stats;

import java.util.ArrayList;

public final class WakeLockEvent {
    public final int f1;
    public final long f2;
    public final int f11;
    public final String f4;
    public final int f5;
    public final ArrayList<String> f6;
    public final String f12;
    public final long f8;
    public final int f14;
    public final String f10;
    public final String f13;
    public final float f15;
    public final long f16;
    public final String f17;
    public final boolean f18;

    public WakeLockEvent(int f1, long f2, int f11, String f4, int f5, ArrayList<String> f6, String f12, long f8,
            int f14, String f10, String f13, float f15, long f16, String f17, boolean f18) {
        this.f1 = f1;
        this.f2 = f2;
        this.f11 = f11;
        this.f4 = f4;
        this.f5 = f5;
        this.f6 = f6;
        this.f12 = f12;
        this.f8 = f8;
        this.f14 = f14;
        this.f10 = f10;
        this.f13 = f13;
        this.f15 = f15;
        this.f16 = f16;
        this.f17 = f17;
        this.f18 = f18;
    }
}
