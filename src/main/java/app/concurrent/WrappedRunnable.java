/*
 * Forwards run to the held runnable; if it was built with null, run throws NullPointerException.
 */
package app.concurrent;

/**
 * Runs the runnable it wraps.
 */
public final class WrappedRunnable implements Runnable {

    public final Runnable runnable;

    public WrappedRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        runnable.run();
    }
}
