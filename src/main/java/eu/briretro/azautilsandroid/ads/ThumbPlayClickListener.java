/*
 * Handles taps on the play overlay by starting the video, showing the open button and hiding both
 * thumbnail images. It reaches the ad view through the prepared listener that created it.
 */
package eu.briretro.azautilsandroid.ads;

import android.view.View;

class ThumbPlayClickListener implements View.OnClickListener {
    final VideoPreparedListener owner;

    ThumbPlayClickListener(VideoPreparedListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.videoAd.mVideo.setVisibility(View.VISIBLE);
        this.owner.videoAd.mVideo.start();
        this.owner.videoAd.mOpenBtn.setVisibility(View.VISIBLE);
        this.owner.videoAd.mThumb.setVisibility(View.GONE);
        this.owner.videoAd.mThumbPlay.setVisibility(View.GONE);
    }
}
