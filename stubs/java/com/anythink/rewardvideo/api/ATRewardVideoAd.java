package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATBaseAd;
import com.anythink.core.api.AdError;

/**
 * Stand-in for the TopOn ad SDK (no ad network is reached here).
 * A reward video: it plays for VIDEO_MILLIS after it shows, then ends and rewards; closed before
 * that, it neither ends nor rewards.
 */
public class ATRewardVideoAd extends ATBaseAd {

    /**
     * A fixed play time here, whereas a TopOn reward video lasts as long as the network's video.
     */
    public static final long VIDEO_MILLIS = 5000;
    private final ATRewardVideoListener mListener;
    private final Runnable mPlayEnd = new Runnable() {
        @Override
        public void run() {
            mListener.onRewardedVideoAdPlayEnd();
            mListener.onReward();
        }
    };

    public ATRewardVideoAd(Context context, String placementId, ATRewardVideoListener listener) {
        super(placementId);
        mListener = listener;
    }

    public void load() {
        requestAd();
    }

    public void show(Activity activity) {
        showAd(activity);
        MAIN.postDelayed(mPlayEnd, VIDEO_MILLIS);
    }

    @Override
    protected void onLoaded() {
        mListener.onRewardedVideoAdLoaded();
    }

    @Override
    protected void onLoadFail(AdError adError) {
        mListener.onRewardedVideoAdFailed(adError);
    }

    @Override
    protected void onShown() {
        mListener.onRewardedVideoAdPlayStart();
    }

    @Override
    protected void onClicked() {
        mListener.onRewardedVideoAdPlayClicked();
    }

    @Override
    protected void onClosed() {
        MAIN.removeCallbacks(mPlayEnd);
        mListener.onRewardedVideoAdClosed();
    }
}
