/*
 * Keeps one shared instance that takes show and click events, each keyed by an ad id.
 */
package eu.briretro.azautilsandroid.ads.utils;

public class AZAAdsAnalitycsManager {
    private AZAAdsAnalitycsManager() {
    }

    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static AZAAdsAnalitycsManager mAdsAnalitycsManager;

    public static AZAAdsAnalitycsManager getInstance() {
        if (mAdsAnalitycsManager == null) {
            mAdsAnalitycsManager = new AZAAdsAnalitycsManager();
        }

        return mAdsAnalitycsManager;
    }

    public void addShowEvent(String id) {
    }

    public void addClickEvent(String id) {
    }

}
