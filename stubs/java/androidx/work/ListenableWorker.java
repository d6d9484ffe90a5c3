// Stand-in for androidx.work's ListenableWorker: the base of workers, with the success result under its shrunk name.
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
    /**
     * Both arguments are dropped, unlike androidx.work, which keeps the context and the parameters
     * for the worker.
     */
    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
    }

    public abstract static class Result {
        /** Success. */
        public static final class c_2 extends Result {
        }
    }
}
