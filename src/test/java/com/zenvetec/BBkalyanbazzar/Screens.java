/*
 * Shared helpers for the Robolectric tests. signIn starts ApiServer with its data loaded afresh
 * and writes USERNAME and TOKEN into the app's shared preferences through ShareprefManager, so
 * screens launched afterwards send a login the server accepts. text reads a TextView's text by id.
 * waitUntil keeps running the main looper between checks, so answers the app posts back to the
 * main thread actually arrive.
 */
package com.zenvetec.BBkalyanbazzar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvetec.BBkalyanbazzar.storage.ShareprefManager;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.ApiServer;

/** What the tests and the start share: the stand-in's login, as a sign-in stores it, and waiting. */
final class Screens {

    /**
     * ApiServer answers only requests whose username and token equal those of its data's user, so
     * these two must match that data file.
     */
    static final String USERNAME = "9876543210";
    static final String TOKEN = "token-5f2c9a";

    /** Starts the server stand-in with fresh data, stores its user's login and returns the data. */
    static JsonObject signIn() throws Exception {
        JsonObject data = ApiServer.start();
        store("USERNAME", USERNAME);
        store("TOKEN", TOKEN);
        return data;
    }

    static void store(String key, String value) {
        ShareprefManager.setExamData(key, value, RuntimeEnvironment.getApplication());
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            // Idling runs whatever the app has posted to the main looper, such as request
            // callbacks; without it those would not run and the condition would not change.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting");
            }
            // A short pause between checks, rather than a busy spin, while background threads do
            // the network work.
            Thread.sleep(20);
        }
    }

    /** Waits until the screen's progress overlay is hidden: its request has been answered. */
    static void waitForAnswer(Activity activity) throws InterruptedException {
        // Relies on the screen showing R.id.progress while its request runs; if the overlay is
        // already hidden, this returns on the first check.
        waitUntil(() -> activity.findViewById(R.id.progress).getVisibility() != View.VISIBLE);
    }
}
