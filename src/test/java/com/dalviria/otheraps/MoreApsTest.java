/*
 * Robolectric tests of the more-apps feature. One test follows the province screen's button to the
 * apps list, then to the store intent, then to closing. The other builds a MoreAps view in code
 * and clicks it. Glide is torn down after each test so its singleton state does not carry over.
 */
package com.dalviria.otheraps;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evnovo.szpitalepoonicze.R;
import com.evnovo.szpitalepoonicze.TestApp;
import com.evnovo.szpitalepoonicze.activites.ProvinceActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreApsTest {

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void theProvinceScreensMoreAppsListsTheAppsAndOpensTheirStorePage() throws Exception {
        // The province screen needs the provinces that the splash screen reads, so the splash runs
        // first.
        TestApp.splash();
        Intent intent = new Intent().putExtra(ProvinceActivity.CURRENT_PROVINCE_KEY, "slaskie");
        ProvinceActivity province = Robolectric.buildActivity(ProvinceActivity.class, intent).setup().get();
        View moreAps = province.findViewById(R.id.more_aps);
        // The button gets its click listener some time after setup, so the main looper is idled
        // until it has one; a click before that would start nothing.
        TestApp.await(moreAps::hasOnClickListeners);

        moreAps.performClick();
        Intent next = shadowOf(province).getNextStartedActivity();
        MoreAppsActivity moreApps = Robolectric.buildActivity(MoreAppsActivity.class, next).setup().get();
        RecyclerView list = moreApps.findViewById(R.id.otherApsRecycler);
        assertEquals(2, list.getAdapter().getItemCount());
        // getChildAt only reaches rows that have been laid out, so these checks read the first two
        // rows as shown, in list order.
        assertEquals("Kalendarz ciąży", ((TextView) list.getChildAt(0).findViewById(R.id.app_name)).getText().toString());
        assertEquals("Imiona dla dziecka", ((TextView) list.getChildAt(1).findViewById(R.id.app_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.install_button).performClick();
        // A tap on an install button shows a toast naming the package, then starts an ACTION_VIEW
        // intent for that package's Play Store page.
        assertEquals("go google com.example.kalendarzciazy", ShadowToast.getTextOfLatestToast());
        Intent store = shadowOf(moreApps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.kalendarzciazy", store.getDataString());

        // closeOnClick is called directly with a null view, and the activity still finishes
        // without the clicked view.
        moreApps.closeOnClick(null);
        assertTrue(moreApps.isFinishing());
    }

    @Test
    public void aMoreApsMadeInCodeOpensTheAppsList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MoreAps moreAps = new MoreAps(activity);
        // Gson reads the lenient JSON into a response with an empty data list; a click opens the
        // list screen even with no apps to show.
        moreAps.setData(new Gson().fromJson("{data: []}", MoreAppsResposne.class));

        moreAps.performClick();
        assertEquals(MoreAppsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
