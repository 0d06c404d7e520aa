package com.anythink.rewardvideo.api;

import com.anythink.core.api.AdError;

/**
 * Stand-in for the TopOn ad SDK (no ad network is reached here).
 */
public interface ATRewardVideoListener {

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(AdError adError);

    void onRewardedVideoAdPlayStart();

    void onRewardedVideoAdPlayEnd();

    void onReward();

    void onRewardedVideoAdPlayClicked();

    void onRewardedVideoAdClosed();
}
