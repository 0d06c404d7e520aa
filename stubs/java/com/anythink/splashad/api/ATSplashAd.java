package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATBaseAd;
import com.anythink.core.api.AdError;

/**
 * Stand-in for the TopOn ad SDK (no ad network is reached here).
 * A splash ad: closing it dismisses it.
 */
public class ATSplashAd extends ATBaseAd {

    private final ATSplashAdListener mListener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        super(placementId);
        mListener = listener;
    }

    public void loadAd() {
        requestAd();
    }

    /**
     * Takes no container and lays the ad over the whole activity, whereas TopOn shows a splash ad
     * inside a container the app passes in.
     */
    public void show(Activity activity) {
        showAd(activity);
    }

    @Override
    protected void onLoaded() {
        mListener.onAdLoaded();
    }

    @Override
    protected void onLoadFail(AdError adError) {
        mListener.onNoAdError(adError);
    }

    @Override
    protected void onShown() {
        mListener.onAdShow();
    }

    @Override
    protected void onClicked() {
        mListener.onAdClick();
    }

    @Override
    protected void onClosed() {
        mListener.onAdDismiss();
    }
}
