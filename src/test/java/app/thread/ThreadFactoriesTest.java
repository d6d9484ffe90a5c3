/*
 * Checks the two thread factories by running one counting task on each thread they make. runOn
 * starts the thread and joins it, so the counter is read only after every task has finished. Named
 * threads all share one name, and numbered threads append a per-factory index from 0 in square
 * brackets.
 */
package app.thread;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ThreadFactoriesTest {

    private static Thread runOn(java.util.concurrent.ThreadFactory factory, AtomicInteger runs) throws Exception {
        Thread thread = factory.newThread(runs::incrementAndGet);
        thread.start();
        thread.join();
        return thread;
    }

    @Test
    public void namedFactoryNamesEveryThreadAlikeAndRunsTheTask() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        NamedThreadFactory factory = new NamedThreadFactory("worker");
        assertEquals("worker", runOn(factory, runs).getName());
        assertEquals("worker", runOn(factory, runs).getName());
        assertEquals(2, runs.get());
    }

    @Test
    public void numberedFactoryCountsFromZeroPerFactory() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        NumberedThreadFactory factory = new NumberedThreadFactory("pool");
        assertEquals("pool[0]", runOn(factory, runs).getName());
        assertEquals("pool[1]", runOn(factory, runs).getName());
        // A fresh factory starts again at 0, so the count belongs to each instance, not to the
        // class.
        assertEquals("other[0]", runOn(new NumberedThreadFactory("other"), runs).getName());
        assertEquals(3, runs.get());
    }
}
