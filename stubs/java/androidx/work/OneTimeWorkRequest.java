// Stand-in for androidx.work's OneTimeWorkRequest: names the worker class to run once.
package androidx.work;

public final class OneTimeWorkRequest {
    public final Class<? extends ListenableWorker> workerClass;

    /**
     * Only the worker class is held; androidx.work's request also carries an id and the work's
     * settings.
     */
    OneTimeWorkRequest(Class<? extends ListenableWorker> workerClass) {
        this.workerClass = workerClass;
    }

    public static final class Builder {
        private final Class<? extends ListenableWorker> workerClass;

        public Builder(Class<? extends ListenableWorker> workerClass) {
            this.workerClass = workerClass;
        }

        /** Builds the request. */
        public OneTimeWorkRequest a() {
            return new OneTimeWorkRequest(workerClass);
        }
    }
}
