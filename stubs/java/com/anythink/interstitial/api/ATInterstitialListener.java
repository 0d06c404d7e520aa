package com.anythink.interstitial.api;

import com.anythink.core.api.AdError;

/**
 * Stand-in for the TopOn ad SDK (no ad network is reached here).
 */
public interface ATInterstitialListener {

    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFail(AdError adError);

    void onInterstitialAdShow();

    void onInterstitialAdClicked();

    void onInterstitialAdClose();
}
