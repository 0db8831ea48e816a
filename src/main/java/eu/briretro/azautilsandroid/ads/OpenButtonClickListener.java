/*
 * Handles taps on the ad's open button: when ad data is present it records a click event for the
 * ad id, then opens the ad's action URL.
 */
package eu.briretro.azautilsandroid.ads;

import android.view.View;

import eu.briretro.azautilsandroid.ads.utils.AZAAdsAnalitycsManager;
import eu.briretro.azautilsandroid.utils.Utils;

class OpenButtonClickListener implements View.OnClickListener {
    final AZAVideoAd videoAd;

    OpenButtonClickListener(AZAVideoAd ad) {
        this.videoAd = ad;
    }

    @Override
    public void onClick(View v) {
        if (this.videoAd.mCurrentVideoData != null) {
            AZAAdsAnalitycsManager.getInstance().addClickEvent(this.videoAd.mCurrentVideoData.id);
            Utils.openUrl(this.videoAd.getContext(), this.videoAd.mCurrentVideoData.action.actionUrl);
        }
    }
}
