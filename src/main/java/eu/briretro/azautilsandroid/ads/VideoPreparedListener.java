/*
 * Runs once the video is prepared: it lets the video take its natural height, hides the progress
 * indicator and seeks to display a frame. Only then does it attach the play-overlay click handler.
 */
package eu.briretro.azautilsandroid.ads;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.RelativeLayout;

import eu.briretro.azautilsandroid.R;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final AZAVideoAd videoAd;

    VideoPreparedListener(AZAVideoAd ad){
        this.videoAd = ad;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The cast requires the video's parent to be a RelativeLayout; otherwise it throws
        // ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.videoAd.mVideo.getLayoutParams();
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        this.videoAd.mVideo.setLayoutParams(params);

        this.videoAd.mView.findViewById(R.id.progress).setVisibility(View.GONE);
        this.videoAd.mVideo.seekTo(1); // hack to show first frame
        this.videoAd.mThumbPlay.setOnClickListener(new ThumbPlayClickListener(this));
    }
}
