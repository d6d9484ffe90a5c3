// Stand-in for Firebase's transport registrar: a(container) builds the transport component, an
// instance holding the container's context.
package com.google.firebase.datatransport;

import android.content.Context;

public final class TransportRegistrar {
    public final Context context;

    private TransportRegistrar(Context context) {
        this.context = context;
    }

    public static TransportRegistrar a(j5.b_2 container) {
        return new TransportRegistrar(container.a(Context.class));
    }
}
