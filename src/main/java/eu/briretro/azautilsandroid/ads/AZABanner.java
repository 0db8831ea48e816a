/*
 * WebView that shows a banner ad as inline HTML. setAdID fetches campaigns through
 * AZAAdsApiManager and stores a non-null list in AZAAdsCacheManager. showBanner then takes the
 * cached banner, records a show event with AZAAdsAnalitycsManager and loads its content. The view
 * is hidden when there is no banner or the fetch fails.
 */
package eu.briretro.azautilsandroid.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import eu.briretro.azautilsandroid.ads.model.AzaAdModel;
import eu.briretro.azautilsandroid.ads.model.Campaign;
import eu.briretro.azautilsandroid.ads.utils.AZAAdsAnalitycsManager;
import eu.briretro.azautilsandroid.ads.utils.AZAAdsApiManager;
import eu.briretro.azautilsandroid.ads.utils.AZAAdsCacheManager;

import java.util.List;

public class AZABanner extends WebView {

    public AZABanner(Context context) {
        super(context);
    }

    public AZABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdID(String adID) {
        AZAAdsApiManager.getInstance().getAdsWithParams(getContext(), new AZAAdsApiManager.GetAdsWithParamsListener() {
            @Override
            public void onAds(List<Campaign> campaigns) {
                // A null list leaves the earlier cache in place, so showBanner may still show a
                // banner from it.
                if (campaigns != null) {
                    AZAAdsCacheManager.getInstance().setAds(campaigns);
                }
                showBanner();
            }

            @Override
            public void onError() {
                // A failed fetch hides the view without looking at the cache.
                setVisibility(GONE);
            }
        });
    }

    private void showBanner() {
        AzaAdModel banner = AZAAdsCacheManager.getInstance().getBanner();
        if (banner == null) {
            setVisibility(GONE);
            return;
        }
        AZAAdsAnalitycsManager.getInstance().addShowEvent(banner.id);
        loadData(banner.content, "text/html", "UTF-8");
        setVisibility(VISIBLE);
    }
}
