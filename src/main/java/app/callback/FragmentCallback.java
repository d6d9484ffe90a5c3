/*
 * One argument-free hook, so the fragment passes no data back with the call.
 */
package app.callback;

/**
 * Implemented by an activity that hosts a fragment which calls back into it.
 */
public interface FragmentCallback {
    void onFragmentCallback();
}
