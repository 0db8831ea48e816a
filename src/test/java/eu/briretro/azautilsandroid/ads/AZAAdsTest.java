/*
 * Robolectric tests of the ads library: the video ad's player wiring and open button, the banner
 * showing cached content, and the cache manager's banner rotation. The cache manager is a
 * singleton, so after each test its static instance is cleared by reflection. Glide is torn down
 * too, keeping ads and images from leaking into the next test.
 */
package eu.briretro.azautilsandroid.ads;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import eu.briretro.azautilsandroid.R;
import eu.briretro.azautilsandroid.ads.model.Campaign;
import eu.briretro.azautilsandroid.ads.utils.AZAAdsCacheManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AZAAdsTest {

    /**
     * JUnit makes a new test instance per test, so each test gets its own activity.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void tearDown() throws Exception {
        Glide.tearDown();
        Field cache = AZAAdsCacheManager.class.getDeclaredField("mAdsCacheManager");
        cache.setAccessible(true);
        // With the field null, the next getInstance builds a fresh manager.
        cache.set(null, null);
    }

    private static List<Campaign> campaigns(String json) {
        // A TypeToken carries the generic List<Campaign> type, which a Class object cannot.
        return new Gson().fromJson(json, new TypeToken<List<Campaign>>() {}.getType());
    }

    @Test
    public void theVideoAdIsWiredToItsPlayerAndOpensItsPage() {
        AZAVideoAd ad = new AZAVideoAd(activity);
        activity.setContentView(ad);
        // The shadow exposes the listeners the ad set on its VideoView, so the test can fire them.
        ShadowVideoView video = shadowOf(ad.mVideo);
        assertEquals("Sprawdź!", ad.mOpenBtn.getText().toString());

        // Preparing hides the progress view.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, ad.findViewById(R.id.progress).getVisibility());
        // Play shows and starts the video and hides the thumbnail.
        ad.mThumbPlay.performClick();
        assertEquals(View.VISIBLE, ad.mVideo.getVisibility());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.GONE, ad.mThumb.getVisibility());

        // Completion brings back the thumbnail and its play button.
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, ad.mThumb.getVisibility());
        assertEquals(View.VISIBLE, ad.mThumbPlay.getVisibility());

        // The open button starts an ACTION_VIEW intent for the ad's page.
        ad.mOpenBtn.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://www.shop.example", page.getDataString());
    }

    @Test
    public void theBannerShowsTheCachedBannersContent() {
        AZAAdsCacheManager.getInstance().setAds(campaigns("[{id: 1, ads: {banner: [{id: 'a', content: '<b>Promocja</b>'}]}}]"));
        AZABanner banner = new AZABanner(activity);

        // With a banner cached, setting the id shows the view and loads the banner's HTML with
        // loadData.
        banner.setAdID("province_select_banner");

        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("<b>Promocja</b>", shadowOf(banner).getLastLoadData().data);
    }

    @Test
    public void bannersRotateThroughACampaignThenOnToTheNextAndBack() {
        AZAAdsCacheManager cache = AZAAdsCacheManager.getInstance();
        cache.setAds(campaigns("[{id: 1, ads: {banner: [{id: 'a1'}, {id: 'a2'}]}}, {id: 2, ads: {banner: [{id: 'b1'}]}}]"));

        List<String> ids = new ArrayList<>();
        // Worked rotation: campaign 1 gives a1 then a2, campaign 2 gives b1, and the fourth call
        // wraps back to a1.
        for (int i = 0; i < 4; i++) {
            ids.add(cache.getBanner().id);
        }
        assertEquals("[a1, a2, b1, a1]", ids.toString());
    }

    @Test
    public void aCampaignWithoutBannersIsPassedOver() {
        AZAAdsCacheManager cache = AZAAdsCacheManager.getInstance();
        cache.setAds(campaigns("[{id: 1, ads: {interstitial: [{id: 'i1'}]}}, {id: 2, ads: {banner: [{id: 'b1'}]}}]"));

        // The first call's result is not checked; the second must reach b1, passing over the
        // campaign that has only an interstitial.
        cache.getBanner();
        assertEquals("b1", cache.getBanner().id);
    }
}
