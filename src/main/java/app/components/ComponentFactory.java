/*
 * Builds one of three kinds of component object from a resolver, with the kind fixed per instance.
 * The three shared instances carry kinds 0, 1 and 2, and a() switches on the kind of the instance
 * it is called on.
 */
package app.components;

import android.content.Context;

import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

public final class ComponentFactory implements j5.d_2 {
    public static final ComponentFactory transportFactory = new ComponentFactory(0);
    public static final ComponentFactory contextFactory = new ComponentFactory(1);
    public static final ComponentFactory installationsFactory = new ComponentFactory(2);
    public final int kind;

    public ComponentFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object a(j5.b_2 componentResolver) {
        // Kind 0 passes the resolver to TransportRegistrar and kind 1 builds an r5.e_2. Every
        // other kind, including 2, passes it to FirebaseInstallationsRegistrar.
        switch (this.kind) {
            case 0:
                return TransportRegistrar.a(componentResolver);
            case 1:
                // The resolver is cast to j5.t_2 for each of the four lookups, so kind 1 needs a
                // resolver of that type.
                return new r5.e_2(((j5.t_2) componentResolver).a(Context.class), ((j5.t_2) componentResolver).a(f5.d_2.class).d(), ((j5.t_2) componentResolver).e(r5.f_2.class), ((j5.t_2) componentResolver).f(b6.g_2.class));
            default:
                return FirebaseInstallationsRegistrar.a(componentResolver);
        }
    }
}
