// Stand-in for androidx's Fragment: its lifecycle hooks under the short names the app calls, run by FragmentManager.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** Set by every base lifecycle body (mCalled). */
    public boolean P;
    /** Has an options menu. */
    public boolean N;
    /** Host; null while detached. */
    public FragmentActivity.HostCallbacks D;
    /** Added to its manager. */
    public boolean v;
    /** Hidden. */
    public boolean J;
    /** Retains its instance. */
    public boolean L;
    /** Retaining was asked for while detached. */
    public boolean M;
    /** Manager; null while detached. */
    public FragmentManager C;
    /** Arguments. */
    public Bundle f_3;

    int lifeState;
    int containerId;
    View view;

    public FragmentActivity l() {
        return D == null ? null : D.activity;
    }

    public FragmentActivity getActivity() {
        return l();
    }

    public Context o() {
        return l();
    }

    public Context getContext() {
        return o();
    }

    public void g0(Bundle args) {
        f_3 = args;
    }

    /** onAttach(Context), which hands on to onAttach(Activity). */
    public void F(Context context) {
        P = true;
        E();
    }

    /** onAttach(Activity). */
    public void E() {
        P = true;
    }

    /** onCreate. */
    public void G(Bundle savedInstanceState) {
        P = true;
    }

    /** Creates the view through onCreateView. */
    public View I(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Always null in this stub; androidx inflates the layout id passed to the Fragment
        // constructor, if one was given.
        return null;
    }

    /** onActivityCreated. */
    public void C(Bundle savedInstanceState) {
        P = true;
    }

    /** onStart. */
    public void T() {
        P = true;
    }

    /** onResume. */
    public void R() {
        P = true;
    }

    /** onPause. */
    public void P() {
        P = true;
    }

    /** onStop. */
    public void U() {
        P = true;
    }

    /** onDestroyView. */
    public void K() {
        P = true;
    }

    /** onDestroy. */
    public void J() {
        P = true;
    }

    /** onDetach. */
    public void L() {
        P = true;
    }

    /** onActivityResult. */
    public void D(int requestCode, int resultCode, Intent data) {
        P = true;
    }

    /** onCreateOptionsMenu. */
    public void H() {
    }

    /** onLowMemory. */
    public void O() {
        P = true;
    }

    /** onRequestPermissionsResult. */
    public void Q(int requestCode, String[] permissions, int[] grantResults) {
    }

    /** onSaveInstanceState. */
    public void S(Bundle outState) {
    }
}
