/*
 * Robolectric tests of the province map screen, built before each test with the intent the splash
 * screen started it with. They check the hospital count per province, choosing a province by a
 * touch on the map and accepting it, and the banner hiding when no ads come.
 */
package com.evnovo.szpitalepoonicze.activites;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evnovo.szpitalepoonicze.R;
import com.evnovo.szpitalepoonicze.TestApp;
import com.richpath.RichPathView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProvinceSelectActivityTest {

    ProvinceSelectActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(ProvinceSelectActivity.class, TestApp.splash()).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEachProvincesHospitalCount() {
        assertEquals("3", text(R.id.slaskie_tv));
        assertEquals("2", text(R.id.mazowieckie_tv));
        // A province without hospitals shows a single space, not 0.
        assertEquals(" ", text(R.id.podlaskie_tv));
    }

    @Test
    public void aTapOnTheMapChoosesTheProvinceAndAcceptOpensIt() {
        // Accept before any choice only shows a toast, and no activity starts.
        activity.acceptOnClick(null);
        assertEquals("Najpierw wybierz województwo", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // slaskie is the placeholder map's square at (0..100, 300..400) of 400 x 400
        RichPathView map = activity.findViewById(R.id.poland);
        // x = 0.125 and y = 0.875 of the map's size put the touch at the square's centre.
        float x = 50f / 400 * map.getWidth();
        float y = 350f / 400 * map.getHeight();
        // A down event then an up event, as a real tap gives.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));

        assertEquals("Śląskie", text(R.id.title));
        // The chosen province is filled with blue_gradient_end while the others keep
        // map_basic_color.
        assertEquals(ContextCompat.getColor(activity, R.color.blue_gradient_end), map.findRichPathByName("slaskie").getFillColor());
        assertEquals(ContextCompat.getColor(activity, R.color.map_basic_color), map.findRichPathByName("opolskie").getFillColor());

        activity.acceptOnClick(null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProvinceActivity.class.getName(), intent.getComponent().getClassName());
        // The province is passed on as its lowercase key, not its shown title.
        assertEquals("slaskie", intent.getStringExtra(ProvinceActivity.CURRENT_PROVINCE_KEY));
    }

    @Test
    public void theBannerHidesItselfWhenNoAdsCome() {
        assertEquals(View.GONE, activity.findViewById(R.id.azaBannerView).getVisibility());
    }
}
