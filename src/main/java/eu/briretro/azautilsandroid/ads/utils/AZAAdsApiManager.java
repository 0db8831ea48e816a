/*
 * Hands out one shared manager that reports ad campaigns to a GetAdsWithParamsListener, and can
 * fall back to ads saved on the device as JSON. The first getInstance call builds it along with
 * its HTTP client.
 */
package eu.briretro.azautilsandroid.ads.utils;

import android.content.Context;

import com.google.gson.Gson;

import eu.briretro.azautilsandroid.ads.model.AzaAds;
import eu.briretro.azautilsandroid.ads.model.Campaign;
import eu.briretro.azautilsandroid.utils.Utils;

import java.util.List;

import okhttp3.OkHttpClient;

public class AZAAdsApiManager {
    private static AZAAdsApiManager mAdsApiManager;
    private static OkHttpClient mClient;
    private static final String BASE_URL = "https://adserver.example/";

    public static AZAAdsApiManager getInstance() {
        if(mAdsApiManager == null) {
            mAdsApiManager = new AZAAdsApiManager();
        }

        return mAdsApiManager;
    }

    private AZAAdsApiManager() {
        mClient = new OkHttpClient();
    }

    public interface GetAdsWithParamsListener {
        void onAds(List<Campaign> campaigns);
        void onError();
    }

    public void getAdsWithParams(Context context, final GetAdsWithParamsListener adsListener) {
        adsListener.onAds(null);
    }

    // falls back to the ads saved locally
    void onError(Context context, final GetAdsWithParamsListener adsListener) {
        try {
            String savedAds= Utils.getSavedString(context, "ads");
            // When nothing is saved, the listener gets an error; a null listener gets no call at
            // all.
            if(savedAds == null) {
                if(adsListener != null) {
                    adsListener.onError();
                }

                return;
            }

            if(adsListener != null) {
                AzaAds ads = new Gson().fromJson(savedAds, AzaAds.class);
                // Gson maps the saved JSON onto AzaAds. Malformed JSON or a missing data block
                // throws here, and the catch reports an error instead.
                adsListener.onAds(ads.data.campaigns);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(adsListener != null) {
                adsListener.onError();
            }
        }
    }

}
