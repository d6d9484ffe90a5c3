package app.webview;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.LinkedList;

public class DeferredRunFragment extends Fragment {

    public final Object lock = new Object();
    public Boolean resumed = false;
    public final LinkedList pendingTasks = new LinkedList();

    /**
     * Once resumed, the task goes straight to the UI thread; before that it is queued until C
     * runs. The flag is read under lock, so a task cannot slip in after C's drain.
     */
    public final void runWhenResumed(Runnable runnable) {
        synchronized (lock) {
            if (resumed) {
                l().runOnUiThread(runnable);
            } else {
                pendingTasks.add(runnable);
            }
        }
    }

    @Override
    public void C(Bundle savedInstanceState) {
        P = true;
        synchronized (lock) {
            resumed = true;
            // Drains the queue in insertion order while holding lock, so queued tasks run in the
            // order they were added.
            for (int size = pendingTasks.size(); size > 0; size--) {
                Runnable runnable = (Runnable) pendingTasks.remove(0);
                l().runOnUiThread(runnable);
            }
        }
    }

    @Override
    public void L() {
        P = true;
        synchronized (lock) {
            // From here on, new tasks queue again until the next C call.
            resumed = false;
        }
    }

    @Override
    public void G(Bundle savedInstanceState) {
        super.G(savedInstanceState);
    }
}
