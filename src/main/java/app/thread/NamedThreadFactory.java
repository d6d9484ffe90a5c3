/*
 * Creates threads from the default factory. Each thread runs its task inside a WrappedRunnable,
 * and every thread from one factory carries the same fixed name.
 */
package app.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import app.concurrent.WrappedRunnable;

public final class NamedThreadFactory implements ThreadFactory {

    public final String name;
    public final ThreadFactory delegate = Executors.defaultThreadFactory();

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable r) {
        final Thread thread = delegate.newThread(new WrappedRunnable(r));
        thread.setName(name);
        return thread;
    }
}
