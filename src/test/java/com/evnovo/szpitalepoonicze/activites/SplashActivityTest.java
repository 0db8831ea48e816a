/*
 * Robolectric tests of the splash screen. With the database file it reads the provinces and opens
 * the map. With a missing file it shows a refresh button, and once the file is back, the refresh
 * retries and opens the map. TestApp.start resets the file property before each test.
 */
package com.evnovo.szpitalepoonicze.activites;

import android.content.Intent;
import android.view.View;

import com.evnovo.szpitalepoonicze.R;
import com.evnovo.szpitalepoonicze.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.start();
    }

    @Test
    public void loadsTheProvincesAndOpensTheMap() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishes after starting the map.
        TestApp.await(splash::isFinishing);

        assertEquals("Pobrano województwa", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ProvinceSelectActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void offersARefreshWhenTheDatabaseCantBeReadAndRetries() {
        // A missing file makes the read fail.
        System.setProperty("firebase.database.file", "stubs/data/missing.json");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View refresh = splash.findViewById(R.id.refresh_button);
        TestApp.await(() -> refresh.getVisibility() == View.VISIBLE);
        assertEquals("Nie udało się połączyć z serverem", ShadowToast.getTextOfLatestToast());
        // No screen is started while the read fails.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Restored before the click, so the retry reads the real file.
        System.setProperty("firebase.database.file", TestApp.FIREBASE_FILE);
        refresh.performClick();
        TestApp.await(splash::isFinishing);
        assertTrue(shadowOf(splash).getNextStartedActivity().getComponent().getClassName().endsWith("ProvinceSelectActivity"));
    }
}
