/*
 * Creates threads from the default factory, each running its task inside a WrappedRunnable. Each
 * thread is named with the prefix plus a counter in brackets, starting at 0.
 */
package app.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import app.concurrent.WrappedRunnable;

public final class NumberedThreadFactory implements ThreadFactory {

    public final String prefix;
    public final AtomicInteger counter = new AtomicInteger();
    public final ThreadFactory delegate = Executors.defaultThreadFactory();

    public NumberedThreadFactory(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final Thread newThread(Runnable r) {
        final Thread thread = delegate.newThread(new WrappedRunnable(r));
        // getAndIncrement is atomic, so concurrent calls get distinct numbers. For example, prefix
        // "io" yields io[0], then io[1], and so on.
        thread.setName(prefix + "[" + counter.getAndIncrement() + "]");
        return thread;
    }
}
