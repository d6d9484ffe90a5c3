// Stand-in for androidx.work's WorkManager, under the shrunk name the app calls: constructs each requested Worker and runs its doWork() on a background thread, logging its result.
package m1;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each enqueued request at once on one daemon thread, building its Worker by reflection;
 * unlike WorkManager, nothing is persisted, no constraints or retries apply, and a worker's result
 * is only logged.
 */
public final class k_2 {
    private static k_2 instance;

    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "WorkManager");
        thread.setDaemon(true);
        return thread;
    });

    private k_2(Context context) {
        this.context = context;
    }

    /** The work manager of the application. */
    public static synchronized k_2 f(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new k_2(application);
        }
        return instance;
    }

    /** Begins a chain with these requests. */
    public Continuation d(List<OneTimeWorkRequest> requests) {
        return new Continuation(requests);
    }

    public final class Continuation {
        private final List<OneTimeWorkRequest> requests;

        Continuation(List<OneTimeWorkRequest> requests) {
            this.requests = requests;
        }

        /** Enqueues the requests. */
        public void a() {
            for (OneTimeWorkRequest request : requests) {
                executor.execute(() -> run(request));
            }
        }
    }

    private void run(OneTimeWorkRequest request) {
        try {
            Worker worker = (Worker) request.workerClass
                    .getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, new WorkerParameters());
            boolean success = worker.doWork() instanceof ListenableWorker.Result.c_2;
            Log.i("WorkManager", "Worker result " + (success ? "SUCCESS" : "FAILURE") + " for " + request.workerClass.getName());
        } catch (ReflectiveOperationException e) {
            Log.e("WorkManager", "Could not run " + request.workerClass.getName(), e);
        }
    }
}
