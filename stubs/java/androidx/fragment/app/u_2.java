// Stand-in for androidx's FragmentManager implementation class, under the shrunk name the app casts to.
package androidx.fragment.app;

public final class u_2 extends FragmentManager {
    u_2(FragmentActivity.HostCallbacks host) {
        super(host);
    }
}
