/*
 * Walks the app screen by screen in a single Robolectric test. next() builds whichever activity
 * the previous screen started, with that screen's intent. show() idles the main looper, prints the
 * visible texts and the latest toast, then clears the toast so later waits and prints see only new
 * ones. Every step waits through TestApp.await, because data arrives asynchronously. The
 * 2000dp-tall screen qualifier leaves room to lay out more list rows.
 */
package com.evnovo.szpitalepoonicze;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evnovo.szpitalepoonicze.activites.HospitalActivity;
import com.evnovo.szpitalepoonicze.activites.ProvinceSelectActivity;
import com.evnovo.szpitalepoonicze.activites.SplashActivity;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.richpath.RichPathView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: `mvn -B -q test -Dtest=AppLauncher`. Runs the app under Robolectric on the
 * stubs/ data (Firebase file, API server stand-in), from SplashActivity on, following the screens it
 * opens: the map, the province chosen with -Dprovince (default slaskie), its first hospital, an
 * opinion sent from the form (-Dopinion), and "more apps". Prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // Sets the server and database-file properties before any activity is built, since the
        // splash screen reads them.
        TestApp.start();
        Activity splash = show(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // The splash screen finishes once it has started the map, so only then does next(splash)
        // find an intent.
        TestApp.await(splash::isFinishing);
        Activity map = show(next(splash));

        String province = System.getProperty("province", "slaskie");
        RichPathView poland = map.findViewById(R.id.poland);
        // The list order matches the placeholder map's 4 x 4 grid of squares, read row by row, so
        // a province's index gives its square.
        int index = Arrays.asList("zachodniopomorskie", "pomorskie", "warminskomazurskie", "podlaskie",
                "lubuskie", "wielkopolskie", "kujawskopomorskie", "mazowieckie", "dolnoslaskie", "opolskie",
                "lodzkie", "lubelskie", "slaskie", "malopolskie", "swietokrzyskie", "podkarpackie").indexOf(province);
        // This puts the touch at the centre of the square. For slaskie, index 12 gives x = (0 *
        // 100 + 50) / 400 = 0.125 of the width and y = (3 * 100 + 50) / 400 = 0.875 of the height.
        // An unknown province gives index -1 and x = -0.125 of the width, which is off the map, so
        // no province is chosen.
        float x = (index % 4 * 100 + 50) / 400f * poland.getWidth();
        float y = (index / 4 * 100 + 50) / 400f * poland.getHeight();
        poland.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        ((ProvinceSelectActivity) map).acceptOnClick(null);
        // Printed again so the chosen province's title shows.
        show(map);

        Activity hospitals = next(map);
        RecyclerView hospitalsList = hospitals.findViewById(R.id.hospitals_recycler);
        // A failed load shows a toast and no rows, so either one ends the wait; otherwise await
        // fails after 400 tries of 25 ms, about 10 s. The splash toast was cleared by show, so it
        // cannot end this wait early.
        TestApp.await(() -> hospitalsList.getChildCount() > 0 || ShadowToast.getLatestToast() != null);
        show(hospitals);
        // The hospital and opinion steps run only when the list loaded.
        if (hospitalsList.getChildCount() > 0) {
            hospitalsList.getChildAt(0).performClick();
            Activity hospital = next(hospitals);
            RecyclerView opinions = hospital.findViewById(R.id.opinions_recycler);
            // The opinions adapter is set only once the opinions have come.
            TestApp.await(() -> opinions.getAdapter() != null);
            show(hospital);

            ((EditText) hospital.findViewById(R.id.username_input)).setText("Gość");
            ((SimpleRatingBar) hospital.findViewById(R.id.rating_input)).setRating(5);
            ((EditText) hospital.findViewById(R.id.opinion_input)).setText(System.getProperty("opinion", "Opinia wysłana z AppLauncher"));
            // The count before sending lets the later wait tell the reloaded list from the old
            // one.
            int before = opinions.getAdapter().getItemCount();
            ((HospitalActivity) hospital).sendOnClick(null);
            TestApp.await(() -> ShadowToast.getLatestToast() != null);
            // Only the success toast is followed by a longer list; after any other toast the count
            // stays the same, and waiting for growth would fail.
            if (ShadowToast.getTextOfLatestToast().equals(hospital.getString(R.string.opinion_added))) {
                TestApp.await(() -> opinions.getAdapter().getItemCount() > before);
            }
            show(hospital);
        }

        View moreApps = hospitals.findViewById(R.id.more_aps);
        // The listener is attached some time after setup, so it is awaited before the click.
        TestApp.await(moreApps::hasOnClickListeners);
        moreApps.performClick();
        show(next(hospitals));
    }

    /**
     * Builds and sets up the activity that from last started, resolved by class name and given the
     * same intent so its extras arrive; call it only after from has started one.
     */
    private static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Activity show(Activity activity) {
        // An always-true condition idles the main looper once, so pending posts render before the
        // texts are read.
        TestApp.await(() -> true);
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName());
        System.out.println("   " + String.join(" | ", texts));
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
            // Clearing the toast makes the next show, and any wait that checks for a toast, see
            // only new ones.
            ShadowToast.reset();
        }
        return activity;
    }

    /**
     * Depth-first walk. A view that is not VISIBLE is skipped along with its whole subtree. Any
     * TextView, EditText included, adds its untrimmed text unless that text is blank.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
