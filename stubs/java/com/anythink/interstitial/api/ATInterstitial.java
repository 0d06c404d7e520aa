package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATBaseAd;
import com.anythink.core.api.AdError;

/**
 * Stand-in for the TopOn ad SDK (no ad network is reached here).
 * An interstitial ad.
 */
public class ATInterstitial extends ATBaseAd {

    private final ATInterstitialListener mListener;

    /**
     * TopOn's ATInterstitial takes its listener through setAdListener, but this stub takes it only
     * here, at construction.
     */
    public ATInterstitial(Context context, String placementId, ATInterstitialListener listener) {
        super(placementId);
        mListener = listener;
    }

    public void load() {
        requestAd();
    }

    public void show(Activity activity) {
        showAd(activity);
    }

    @Override
    protected void onLoaded() {
        mListener.onInterstitialAdLoaded();
    }

    @Override
    protected void onLoadFail(AdError adError) {
        mListener.onInterstitialAdLoadFail(adError);
    }

    @Override
    protected void onShown() {
        mListener.onInterstitialAdShow();
    }

    @Override
    protected void onClicked() {
        mListener.onInterstitialAdClicked();
    }

    @Override
    protected void onClosed() {
        mListener.onInterstitialAdClose();
    }
}
