/*
 * A video ad view that loads itself. The constructor inflates the layout, binds the child views
 * and requests ads. Once ads arrive, the video from the cache manager is logged as shown and its
 * thumbnail, video URI, button text and background colour are applied. Three helper listeners read
 * this view's package-visible fields to drive playback: one reveals the first frame and arms the
 * play overlay, one rewinds to the thumbnail state, and one handles the open button. Window focus
 * changes pause or reset playback.
 */
package eu.briretro.azautilsandroid.ads;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.bumptech.glide.Glide;

import eu.briretro.azautilsandroid.R;
import eu.briretro.azautilsandroid.ads.model.AzaAdModel;
import eu.briretro.azautilsandroid.ads.model.Campaign;
import eu.briretro.azautilsandroid.ads.utils.AZAAdsAnalitycsManager;
import eu.briretro.azautilsandroid.ads.utils.AZAAdsApiManager;
import eu.briretro.azautilsandroid.ads.utils.AZAAdsCacheManager;

import java.util.List;

public class AZAVideoAd extends RelativeLayout {
    private final String TAG = "AZAVideoAd";
    private LayoutInflater mInflater;
    View mView;
    /**
     * Counts failed ad requests so that only one retry is made.
     */
    private int mRequestCounter = 0;

    Button mOpenBtn;
    ImageView mThumb, mThumbPlay;
    VideoView mVideo;
    AzaAdModel mCurrentVideoData;
    private RelativeLayout mContainer;

    public AZAVideoAd(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
        init();
    }

    public AZAVideoAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
        init();
    }

    public AZAVideoAd(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mInflater = LayoutInflater.from(context);
        init();
    }

    /**
     * Inflation must come first, because initView looks up children in the inflated layout and
     * getAds may lead to setVideo, which uses those views.
     */
    private void init() {
        mView = mInflater.inflate(R.layout.view_azavideo, this, true);
        this.initView(mView);
        getAds();
    }

    private void getAds() {
        AZAAdsApiManager.getInstance().getAdsWithParams(getContext(), new AZAAdsApiManager.GetAdsWithParamsListener() {
            @Override
            public void onAds(List<Campaign> ads) {
                // The campaign list is not read here; setVideo takes the video to show from the
                // cache manager instead.
                setVideo();
            }

            @Override
            public void onError() {
                // retry once, then hide the view
                if(mRequestCounter < 1) {
                    getAds();
                    mRequestCounter++;
                } else {
                    AZAVideoAd.this.setVisibility(GONE);
                }
            }
        });
    }

    private void setVideo() {
        mCurrentVideoData = AZAAdsCacheManager.getInstance().getVideo();
        AZAAdsAnalitycsManager.getInstance().addShowEvent(mCurrentVideoData.id);

        Glide.with(getContext()).load(mCurrentVideoData.imgUrl).into(mThumb);
        mVideo.setVideoURI(Uri.parse(mCurrentVideoData.videoUrl));
        mOpenBtn.setText(mCurrentVideoData.text);
        // parseColor expects a colour string such as #RRGGBB and throws IllegalArgumentException
        // for anything it cannot parse.
        mContainer.setBackgroundColor(Color.parseColor(mCurrentVideoData.backgroundColor));

        mVideo.setOnPreparedListener(new VideoPreparedListener(this));
        mVideo.setOnCompletionListener(new VideoCompletionListener(this));
        mOpenBtn.setOnClickListener(new OpenButtonClickListener(this));
    }

    private void initView(View view) {
        mOpenBtn = view.findViewById(R.id.openBtn);
        mThumb = view.findViewById(R.id.thumb);
        mThumbPlay = view.findViewById(R.id.thumbPlay);
        mVideo = view.findViewById(R.id.video);
        mContainer = view.findViewById(R.id.container);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Regaining focus reloads the URI so playback starts over behind the thumbnail and play
        // overlay. Losing focus while playing pauses the video and shows the overlay with the open
        // button hidden.
        if(hasWindowFocus) {
            if(mCurrentVideoData != null) {
                mVideo.setVideoURI(Uri.parse(mCurrentVideoData.videoUrl));
                mThumb.setVisibility(VISIBLE);
                mThumbPlay.setVisibility(VISIBLE);
            }
        } else {
            if(mVideo != null && mVideo.isPlaying()) {
                mVideo.pause();
                mOpenBtn.setVisibility(GONE);
                mThumb.setVisibility(VISIBLE);
                mThumbPlay.setVisibility(VISIBLE);
            }
        }
    }
}
