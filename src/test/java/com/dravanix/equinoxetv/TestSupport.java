/*
 * Shared helpers for the Robolectric tests. They include a JUnit rule that runs the local back end
 * around each test, and a polling wait that drives the paused main looper while background
 * requests finish. There are also lookups for started intents and for DialogX message dialogs.
 * Tests call await after any action whose effect arrives later.
 */
package com.dravanix.equinoxetv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import backend.BackendServer;

/** Runs the main looper, its clock too, until the back end's answers have arrived. */
public final class TestSupport {

    private TestSupport() {
    }

    /** The back end stand-in, fresh from its data file for each test; dialogs go with it. */
    public static class Backend extends ExternalResource {
        private BackendServer server;

        @Override
        protected void before() throws IOException {
            start();
        }

        @Override
        protected void after() {
            // Dialogs are cleared before the server stops, so none is left over in the running
            // list for the next test.
            dismissDialogs();
            server.stop();
        }

        /**
         * Public so a test can stop and restart the server partway through; a restarted server
         * holds fresh data, so JsonObject references taken earlier go stale.
         */
        public void start() throws IOException {
            server = BackendServer.start(BackendServer.PORT);
        }

        public void stop() {
            server.stop();
        }

        public JsonObject data() {
            return server.data();
        }
    }

    /**
     * Each round advances the main looper's clock by 20 ms, running tasks that come due, and then
     * checks the condition. A real 20 ms sleep between rounds lets background threads progress.
     * After 10 s of wall time an AssertionError is thrown, which callers may catch.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first intent the activity started that matches, passing over the others; null if none. */
    public static Intent started(Activity activity, Predicate<Intent> match) {
        // Intents taken off the queue that did not match are gone, so a later call cannot find
        // them.
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && !match.test(next));
        return next;
    }

    public static Intent started(Activity activity, Class<?> screen) {
        return started(activity, intent -> intent.getComponent() != null
                && screen.getName().equals(intent.getComponent().getClassName()));
    }

    /** The message dialog on screen, once one shows. */
    public static MessageDialog messageDialog() {
        await(() -> BaseDialog.getRunningDialogList().stream().anyMatch(d -> d instanceof MessageDialog));
        return (MessageDialog) BaseDialog.getRunningDialogList().stream()
                .filter(d -> d instanceof MessageDialog).findFirst().get();
    }

    public static void dismissDialogs() {
        BaseDialog.cleanAll();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
