// Stand-in for androidx's FragmentManager: runs transactions at once, putting each fragment's view in its container and moving it through its lifecycle with the activity's state.
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;

public class FragmentManager {
    static final int INITIALIZING = 0, CREATED = 1, VIEW_CREATED = 2, STARTED = 3, RESUMED = 4;

    /** Something the manager runs: a transaction or a pop. */
    public interface Op {
        void run();
    }

    /** Keeps the fragments that retain their instance. */
    public static final class RetainedFragments {
        final HashSet<Fragment> fragments = new HashSet<>();

        public void b(Fragment fragment) {
            fragments.add(fragment);
        }
    }

    /** Pops the top of the back stack. */
    public class m_2 implements Op {
        /**
         * id and flags are ignored here, so only the newest record is undone; androidx pops back
         * to the given id.
         */
        public m_2(int id, int flags) {
        }

        @Override
        public void run() {
            if (d != null && !d.isEmpty()) {
                d.remove(d.size() - 1).undo();
            }
        }
    }

    /** The back stack; null until something is put on it. */
    public ArrayList<BackStackRecord> d;
    public final RetainedFragments H = new RetainedFragments();

    final FragmentActivity.HostCallbacks host;
    final ArrayList<Fragment> added = new ArrayList<>();
    private int state = INITIALIZING;

    FragmentManager(FragmentActivity.HostCallbacks host) {
        this.host = host;
    }

    /** Runs an op now. */
    public void x(Op op, boolean allowStateLoss) {
        // allowStateLoss is ignored and the op runs at once; androidx queues it and, without that
        // flag, throws once state has been saved.
        op.run();
    }

    void dispatch(int newState) {
        state = newState;
        for (Fragment fragment : new ArrayList<>(added)) {
            moveTo(fragment, newState);
        }
    }

    ArrayList<Fragment> inContainer(int containerId) {
        ArrayList<Fragment> found = new ArrayList<>();
        for (Fragment fragment : added) {
            if (fragment.containerId == containerId) {
                found.add(fragment);
            }
        }
        return found;
    }

    void add(Fragment fragment) {
        if (!added.contains(fragment)) {
            added.add(fragment);
            fragment.v = true;
            moveTo(fragment, state);
        }
    }

    void remove(Fragment fragment) {
        if (added.remove(fragment)) {
            fragment.v = false;
            moveTo(fragment, INITIALIZING);
            H.fragments.remove(fragment);
        }
    }

    private void moveTo(Fragment f, int target) {
        FragmentActivity activity = host.activity;
        for (; f.lifeState < target; f.lifeState++) {
            if (f.lifeState == INITIALIZING) {
                f.D = host;
                f.C = this;
                f.F(activity);
                f.G(null);
            } else if (f.lifeState == CREATED) {
                ViewGroup container = f.containerId == 0 ? null : (ViewGroup) activity.findViewById(f.containerId);
                f.view = f.I(activity.getLayoutInflater(), container, null);
                // A container id missing from the layout leaves the view unattached here; androidx
                // throws an IllegalArgumentException instead.
                if (f.view != null && container != null) {
                    container.addView(f.view);
                }
                f.C(null);
            } else if (f.lifeState == VIEW_CREATED) {
                f.T();
            } else {
                f.R();
            }
        }
        for (; f.lifeState > target; f.lifeState--) {
            if (f.lifeState == RESUMED) {
                f.P();
            } else if (f.lifeState == STARTED) {
                f.U();
            } else if (f.lifeState == VIEW_CREATED) {
                f.K();
                if (f.view != null && f.view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) f.view.getParent()).removeView(f.view);
                }
                f.view = null;
            } else {
                f.J();
                f.L();
                f.D = null;
                f.C = null;
            }
        }
    }
}
