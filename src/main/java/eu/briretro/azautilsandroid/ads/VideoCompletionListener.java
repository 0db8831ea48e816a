/*
 * When playback ends, the video URI is set again so the video reloads from the start. The
 * thumbnail and play overlay reappear and the open button is hidden, as before the first tap.
 */
package eu.briretro.azautilsandroid.ads;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final AZAVideoAd videoAd;

    VideoCompletionListener(AZAVideoAd ad){
        this.videoAd = ad;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.videoAd.mVideo.setVideoURI(Uri.parse(this.videoAd.mCurrentVideoData.videoUrl));
        this.videoAd.mThumb.setVisibility(View.VISIBLE);
        this.videoAd.mThumbPlay.setVisibility(View.VISIBLE);
        this.videoAd.mOpenBtn.setVisibility(View.GONE);
    }
}
