/*
 * Lets tests control what surrounds the app. serve and stopServer own one static server process,
 * boot resets Picasso and creates its provider before an activity is built, and unlock writes the
 * gate preferences. await and run advance the main looper in small steps while real time passes
 * for background threads. The server, preferences and boot must come before the activity's setup,
 * and tests then wait through await or run rather than blocking.
 */
package com.evmetor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: what the phone around the app does. It runs the catalogue server stand-in (stubs/)
 * in its own process on 127.0.0.1:443, where the app's own URLs reach it (stubs/hosts and the
 * build's certificate, surefire's argLine); it creates the manifest's content provider, stores
 * preferences as an unlocked phone has them, and lets time pass on the main looper while the
 * app's background tasks run.
 */
public final class Phone {
    /**
     * A path relative to the working directory, passed to the server process as its only argument.
     */
    public static final String CATALOGUE = "stubs/catalogue/catalogue.json";
    private static Process server;

    private Phone() {
    }

    /** Serves the given catalogue file, replacing the server this class started before. */
    public static synchronized void serve(String catalogue) throws Exception {
        // Stopping first frees port 443, so the new process can bind it.
        stopServer();
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Djavax.net.ssl.keyStore=target/catalogue.p12", "-Djavax.net.ssl.keyStorePassword=changeit",
                "-cp", "target/classes:target/gson.jar", "server.CatalogueServer", catalogue).inheritIO().start();
        // Polls up to 200 times, 50 ms apart, about ten seconds in all, and stops early if the
        // process exits; the first accepted connection means the server is ready.
        for (int i = 0; i < 200 && server.isAlive(); i++) {
            try (Socket ignored = new Socket("127.0.0.1", 443)) {
                return;
            } catch (IOException notYet) {
                Thread.sleep(50);
            }
        }
        // Reached when the process died or accepted no connection in time.
        throw new IllegalStateException("the catalogue server did not start on 127.0.0.1:443");
    }

    public static synchronized void stopServer() throws InterruptedException {
        if (server != null) {
            server.destroy();
            // waitFor blocks until the process has exited, so the port is free when this returns.
            server.waitFor();
            server = null;
        }
    }

    /**
     * The manifest's provider (Picasso's), which a phone creates before any activity, with a new
     * Picasso as a new process has. Robolectric clears every looper's queue between tests, so the
     * Picasso of an earlier test may hold requests whose dispatcher messages (a retry, a completion)
     * were dropped, and a request for the same image would wait on them for ever.
     */
    public static void boot() {
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            Field handler = Picasso.class.getDeclaredField("HANDLER");
            singleton.setAccessible(true);
            handler.setAccessible(true);
            // The singleton is cleared before shutdown because Picasso refuses to shut down the
            // instance it still holds as its singleton.
            Picasso old = (Picasso) singleton.get(null);
            if (old != null) {
                singleton.set(null, null);
                old.shutdown();
                // Its network receiver went with the earlier test's application: drop the unregister call.
                ((Handler) handler.get(null)).removeCallbacksAndMessages(null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Robolectric.setupContentProvider(PicassoProvider.class, "com.evmetor.com.squareup.picasso");
    }

    /** An installed phone past the code gate: the stored password and the unlocked flag. */
    public static void unlock(String password) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("passwordst", password).putBoolean("password", true).commit();
    }

    /** Lets the app run until the condition holds, or about ten seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds of run(100), about ten seconds of looper time. The condition is checked
        // before each round, so a true one returns at once, and one still false afterwards just
        // returns, leaving the caller's assert to fail.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            run(100);
        }
    }

    /** Lets the given time pass, while background tasks (network, player) run in real time. */
    public static void run(long millis) throws InterruptedException {
        // Each 50 ms step sleeps 20 ms of real time and idles the looper for 50 ms, so run(500)
        // takes about 200 ms. Any millis from 1 to 50 still takes one step, and 0 takes none.
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
