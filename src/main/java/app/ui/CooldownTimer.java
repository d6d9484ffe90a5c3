/*
 * Counts down 50 seconds in 50 ms ticks and ignores every tick. When it finishes, it resets
 * Analytics.counter to zero.
 */
package app.ui;

import android.os.CountDownTimer;

import analytics.Analytics;

public final class CooldownTimer extends CountDownTimer {
    public CooldownTimer() {
        super(50000L, 50L);
    }

    @Override
    public final void onFinish() {
        Analytics.counter = 0;
    }

    @Override
    public final void onTick(long j) {
    }
}
