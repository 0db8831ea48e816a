package eu.briretro.azautilsandroid.ads.utils;

import eu.briretro.azautilsandroid.ads.model.AzaAdAction;
import eu.briretro.azautilsandroid.ads.model.AzaAdModel;
import eu.briretro.azautilsandroid.ads.model.Campaign;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lazily created singleton that holds the campaign list and, per ad type, the campaign and ad
 * positions used to rotate ads.
 */
public class AZAAdsCacheManager {
    private static AZAAdsCacheManager mAdsCacheManager;

    /**
     * Both maps are keyed by ad type ("banner", "interstitial"), so each type rotates on its own.
     */
    private Map<String, Integer> mLastCampaignIndexDict = new HashMap<>();
    private Map<String, Integer> mLastAdIndexDict = new HashMap<>();
    private List<Campaign> mAds;

    private Map mUserParams = new HashMap<>();

    private AZAAdsCacheManager() {
    }

    public static AZAAdsCacheManager getInstance() {
        if(mAdsCacheManager == null) {
            mAdsCacheManager = new AZAAdsCacheManager();
        }

        return mAdsCacheManager;
    }

    /**
     * Returns the ad at the stored positions, or null. If the current campaign has no ads of this
     * type, the campaign index moves on for the next call, but the ad index is not reset. Any
     * exception also gives null.
     */
    private AzaAdModel getAd(String adType) {
        try {
            // These lookups run before the mAds checks, so they store 0 for a new type even when
            // mAds is null.
            int index = getCampaignIndex(adType);
            int adIndex = getAdIndex(adType);

            if(mAds == null) {
                return null;
            }
            if(mAds.size() == 0) {
                return null;
            }

            Campaign campaign = mAds.get(index);
            Map<String, List<AzaAdModel>> ads = campaign.ads;
            if(ads.size() == 0) {
                increaseCampaignIndex(adType);
                return null;
            }

            List<AzaAdModel> typeAds = ads.get(adType);
            if(typeAds == null) {
                increaseCampaignIndex(adType);
                return null;
            }
            if(typeAds.size() == 0) {
                increaseCampaignIndex(adType);
                return null;
            }

            // This does not advance the position; callers do that with increaseAdIndex after
            // copying the ad.
            return typeAds.get(adIndex);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public AzaAdModel getBanner() {
        try {
            AzaAdModel adData = getAd("banner");
            if(adData == null) {
                return null;
            }

            // The copy carries only type, id and content.
            AzaAdModel model = new AzaAdModel();

            model.type = adData.type;
            model.id = adData.id;
            model.content = adData.content;

            // The index moves only after a successful fetch, so a null result skips no ad.
            increaseAdIndex("banner");

            return model;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public AzaAdModel getInterstitial() {
        try {
            AzaAdModel adData = getAd("interstitial");
            if (adData == null) {
                return null;
            }

            AzaAdModel model = new AzaAdModel();

            model.type = adData.type;
            model.id = adData.id;
            model.content = adData.content;

            increaseAdIndex("interstitial");

            return model;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public AzaAdModel getVideo() {
        AzaAdModel model = new AzaAdModel();
        model.action = new AzaAdAction();
        model.action.actionUrl = "www.shop.example";
        model.imgUrl = "https://images.example/ad-thumb.jpg";
        model.videoUrl = "https://github.com/mediaelement/mediaelement-files/blob/master/big_buck_bunny.mp4?raw=true";
        model.text = "Sprawdź!";
        model.backgroundColor = "#ffffff";

        return model;
    }

    /**
     * Returns the stored index for the type, storing 0 the first time the type is seen.
     */
    private int getCampaignIndex(String type) {
        int result = 0;
        if(!mLastCampaignIndexDict.containsKey(type)) {
            mLastCampaignIndexDict.put(type, result);
        }
        else {
            result = mLastCampaignIndexDict.get(type);
        }

        return result;
    }

    /**
     * Wraps to 0 after the last campaign. Example: with 3 campaigns, index 2 becomes 0.
     */
    private void increaseCampaignIndex(String type) {
        int index = mLastCampaignIndexDict.get(type);
        index++;
        if(index >= mAds.size()) {
            index = 0;
        }
        mLastCampaignIndexDict.put(type, index);
    }

    private int getAdIndex(String type) {
        int result = 0;
        if(!mLastAdIndexDict.containsKey(type)) {
            mLastAdIndexDict.put(type, result);
        }
        else {
            result = mLastAdIndexDict.get(type);
        }

        return result;
    }

    /**
     * At the end of the current campaign's list, or if that list is empty, the ad index wraps to 0
     * and the campaign advances. Example: with 2 ads, ad index 1 becomes 0 and campaign 0 becomes
     * 1.
     */
    private void increaseAdIndex(String type) {
        int adIndex = mLastAdIndexDict.get(type);

        adIndex++;

        int adsCount = mAds.get(getCampaignIndex(type)).ads.get(type).size();
        if(adsCount == 0) {
            increaseCampaignIndex(type);
            adIndex = 0;
        }
        else if(adIndex >= adsCount) {
            increaseCampaignIndex(type);
            adIndex = 0;
        }

        mLastAdIndexDict.put(type, adIndex);
    }

    /**
     * Stored indices are not reset when the list is replaced.
     */
    public void setAds(List<Campaign> ads) {
        mAds = ads;
    }

    public List<Campaign> getAds() {
        return mAds;
    }

    public void addUserParam(String key, Object value) {
        mUserParams.put(key, value);
    }

    public Map getUserParams() {
        return mUserParams;
    }
}
