// Stand-in for androidx's ActionBar, handing on to the framework action bar.
package androidx.appcompat.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Shows the up arrow. */
    public void m() {
        bar.setDisplayHomeAsUpEnabled(true);
    }

    /** Shows the home button. */
    public void n() {
        bar.setDisplayShowHomeEnabled(true);
    }
}
