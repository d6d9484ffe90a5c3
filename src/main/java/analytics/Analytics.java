/*
 * The count is a shared static field, and the post-increment tests the old value, so only the tap
 * that lifts the count from 0 starts a CooldownTimer.
 */
package analytics;

import app.ui.CooldownTimer;

/**
 * Counts taps; the first tap after a reset starts the CooldownTimer that puts the count back to 0.
 */
public final class Analytics {
    public static int counter;

    private Analytics() {
    }

    public static void track() {
        if (counter++ == 0) {
            new CooldownTimer().start();
        }
    }
}
