/*
 * Walks the app screen by screen as an end-to-end run: each screen is launched from the intent the
 * previous one started, given three seconds to settle, then printed and drawn. The loop ends at
 * the first screen that starts nothing or after five screens. Showing dialogs owned by the current
 * activity are drawn centred over a dimmed copy of its window, so each PNG matches what a user
 * would see.
 */
package com.evmetor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): `mvn -B test -Dtest=StartApp -Dcode=1234`. Serves the shipped catalogue, launches the
 * manifest's launcher activity as a phone would, types the code into the code field, lets the app run on, and
 * for each screen it reaches prints the visible texts and saves target/screens/N-Activity.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Phone.serve(Phone.CATALOGUE);
        Phone.boot();
        // The launch intent comes from the manifest's launcher entry, so the run begins wherever
        // the app itself begins.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = launch(intent);
        TextView code = activity.findViewById(R.id.otp_view);
        // Digits go in one at a time, as a user types them; with no code property nothing is added
        // and the run stays at the code field.
        for (char digit : System.getProperty("code", "").toCharArray()) {
            code.append(String.valueOf(digit));
        }
        for (int screen = 1; activity != null && screen <= 5; screen++) {
            Phone.run(3000);
            show(activity, screen);
            // The next screen is whatever this activity started; null ends the loop early.
            intent = shadowOf(activity).getNextStartedActivity();
            activity = intent == null ? null : launch(intent);
        }
        Phone.stopServer();
    }

    private static Activity launch(Intent intent) throws Exception {
        // The class named in the intent is loaded and checked to be an Activity before Robolectric
        // builds it.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        Phone.run(500);
        return activity;
    }

    /** Prints the screen's visible texts and draws it, with a showing dialog over it, into a PNG. */
    private static void show(Activity activity, int screen) throws Exception {
        String name = screen + "-" + activity.getClass().getSimpleName();
        System.out.println("== screen " + name);
        View decor = activity.getWindow().getDecorView();
        print(decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Skips dialogs already dismissed and those opened by another activity, whose context
            // wraps a different base.
            if (!dialog.isShowing() || ((ContextWrapper) dialog.getContext()).getBaseContext() != activity) {
                continue;
            }
            View window = dialog.getWindow().getDecorView();
            System.out.println("-- dialog");
            print(window);
            // Dims the whole screen with 0x99-alpha black, about 60 percent, before the dialog is
            // drawn on top.
            canvas.drawColor(0x99000000);
            // Centres the dialog: a 1080 px wide screen with a 900 px wide dialog gives an x
            // offset of 90.
            canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            // Resets the translation so that the next dialog is centred from the origin again.
            canvas.setMatrix(null);
        }
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // Prints only shown text views with non-empty text, then recurses into the children in
        // order, so the output follows layout order.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
