// Stand-in for androidx's BackStackRecord (a fragment transaction): add or replace in a container, committed at once.
package androidx.fragment.app;

import java.util.ArrayList;

public class BackStackRecord implements FragmentManager.Op {
    public static final int TRANSIT_FRAGMENT_FADE = 4099;
    static final int OP_REPLACE = 2;

    /** Transition. */
    public int f;

    private record Step(int containerId, Fragment fragment, int op) {
    }

    private final FragmentManager manager;
    private final ArrayList<Step> steps = new ArrayList<>();
    private final ArrayList<Fragment> removed = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    /** Adds (op 1) or replaces (op 2) the fragment in the container. */
    public BackStackRecord g(int containerId, Fragment fragment, String tag, int op) {
        steps.add(new Step(containerId, fragment, op));
        return this;
    }

    /** Commit. */
    public void d() {
        // Runs the transaction at once, as e() does too; androidx schedules a commit to run later
        // on the main thread.
        manager.x(this, false);
    }

    /** Commit allowing state loss. */
    public void e() {
        manager.x(this, true);
    }

    @Override
    public void run() {
        for (Step step : steps) {
            if (step.op == OP_REPLACE) {
                for (Fragment old : manager.inContainer(step.containerId)) {
                    if (old != step.fragment) {
                        manager.remove(old);
                        removed.add(old);
                    }
                }
            }
            step.fragment.containerId = step.containerId;
            manager.add(step.fragment);
        }
    }

    void undo() {
        for (Step step : steps) {
            manager.remove(step.fragment);
        }
        for (Fragment fragment : removed) {
            manager.add(fragment);
        }
    }
}
