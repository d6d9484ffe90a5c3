// Stand-in for Firebase's installations registrar: a(container) builds the installations
// component, an instance holding the container's app.
package com.google.firebase.installations;

public final class FirebaseInstallationsRegistrar {
    public final f5.d_2 app;

    private FirebaseInstallationsRegistrar(f5.d_2 app) {
        this.app = app;
    }

    public static FirebaseInstallationsRegistrar a(j5.b_2 container) {
        return new FirebaseInstallationsRegistrar(container.a(f5.d_2.class));
    }
}
