// Stand-in for Firebase's heartbeat controller: holds what it is built from.
package r5;

import android.content.Context;

import java.util.Set;
import java.util.function.Supplier;

/**
 * Only stores its arguments; unlike Firebase's controller, it records and reports no heartbeats.
 */
public final class e_2 {
    public final Context context;
    public final String persistenceKey;
    public final Set<f_2> consumers;
    public final Supplier<b6.g_2> userAgent;

    public e_2(Context context, String persistenceKey, Set<f_2> consumers, Supplier<b6.g_2> userAgent) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.consumers = consumers;
        this.userAgent = userAgent;
    }
}
