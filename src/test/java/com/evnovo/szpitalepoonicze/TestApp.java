package com.evnovo.szpitalepoonicze;

import android.content.Intent;
import android.os.Looper;

import com.evnovo.szpitalepoonicze.activites.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import apiserver.HospitalsApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Points the app at the stubs/ data: one API server stand-in for the whole run. */
public final class TestApp {

    public static final String FIREBASE_FILE = "stubs/data/firebase.json";
    public static final String HOSPITALS_FILE = "stubs/data/hospitals.json";

    private static HospitalsApiServer server;

    public static void start() throws IOException {
        // One server for the whole JVM. Later calls only point the database back at the stub file,
        // which a test may have changed.
        if (server == null) {
            server = new HospitalsApiServer(HOSPITALS_FILE, 0);
            System.setProperty("api.base.url", server.getBaseUrl());
        }
        System.setProperty("firebase.database.file", FIREBASE_FILE);
    }

    /** Runs the splash screen, which reads the provinces; answers the intent it opens the map with. */
    public static Intent splash() throws IOException {
        start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(splash::isFinishing);
        // Clears the splash's toast so callers see only toasts of their own.
        ShadowToast.reset();
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Stops the server, runs the block while it can't be reached, then serves again on the same port. */
    public static void offline(Runnable block) throws IOException {
        // The port is kept so the base URL already set in api.base.url still reaches the new
        // server.
        int port = server.getPort();
        server.stop();
        try {
            block.run();
        } finally {
            // Serves again even if the block throws, so later tests still have a server.
            server = new HospitalsApiServer(HOSPITALS_FILE, port);
        }
    }

    /** Runs the main looper until the answers the app waits for have come. */
    public static void await(BooleanSupplier done) {
        // At most 400 rounds with a 25 ms sleep each, about 10 s, before the test fails.
        for (int i = 0; i < 400; i++) {
            // Idles first so that callbacks posted by background answers run before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and goes on polling.
                Thread.currentThread().interrupt();
            }
        }
        fail("no answer came");
    }
}
