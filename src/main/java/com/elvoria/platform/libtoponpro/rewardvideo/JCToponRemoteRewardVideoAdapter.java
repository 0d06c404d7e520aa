/*
 * Runs the reward video on the remote side and reports its events back to the host.
 * requestRewardVideo makes and loads one ATRewardVideoAd per adid, and its listener posts each
 * event as a ClientMessage with JSON from JCToponRemoteNativeAdapter.getMsgJSONObject. The bearer
 * activity calls showRewardVideo, which stores itself under the adid so the close event can finish
 * it. Both static maps are keyed by adid and link the request, the bearer and the listener.
 */
package com.elvoria.platform.libtoponpro.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.elvoria.common.aidl.ClientMessage;
import com.elvoria.common.aidl.RemoteCallbackHandler;
import com.elvoria.platform.libtoponpro.expressnative.JCToponRemoteNativeAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Topon Pro 激励视频 (remote process): loads by adid, shows on the bearer activity and finishes it
 * when the video closes. Replies: 25 loaded, 26 failed, 27 play start, 28 play end, 29 reward,
 * 30 clicked, 31 closed.
 */
public class JCToponRemoteRewardVideoAdapter {

    /**
     * A newer request for the same adid replaces the earlier video object.
     */
    private final static Map<String, ATRewardVideoAd> ATRewardVideoAds = new HashMap<>();
    private final static Map<String, Activity> BearerActivities = new HashMap<>();

    /**
     * 激励视频请求
     */
    public static void requestRewardVideo(Context context, final String adid) {
        ATRewardVideoAd atRewardVideoAd = new ATRewardVideoAd(context, adid, new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                post(25, adid, null);
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                post(26, adid, adError);
            }

            @Override
            public void onRewardedVideoAdPlayStart() {
                post(27, adid, null);
            }

            @Override
            public void onRewardedVideoAdPlayEnd() {
                post(28, adid, null);
            }

            @Override
            public void onReward() {
                post(29, adid, null);
            }

            @Override
            public void onRewardedVideoAdPlayClicked() {
                post(30, adid, null);
            }

            @Override
            public void onRewardedVideoAdClosed() {
                post(31, adid, null);
                // remove rather than get, so the bearer is finished once and is not held after
                // close.
                Activity bearer = BearerActivities.remove(adid);
                if (bearer != null) {
                    bearer.finish();
                }
            }
        });
        ATRewardVideoAds.put(adid, atRewardVideoAd);
        atRewardVideoAd.load();
    }

    /**
     * 在承载页展示激励视频; with no loaded video the bearer finishes at once.
     */
    static void showRewardVideo(Activity bearer, String adid) {
        ATRewardVideoAd atRewardVideoAd = ATRewardVideoAds.get(adid);
        // Covers a show before the load finished or after the video was used; the bearer finishes
        // rather than staying open with nothing to play.
        if (null == atRewardVideoAd || !atRewardVideoAd.isAdReady()) {
            bearer.finish();
            return;
        }
        // Stored before show, so a close event fired during show still finds the bearer.
        BearerActivities.put(adid, bearer);
        atRewardVideoAd.show(bearer);
    }

    private static void post(int what, String adid, AdError adError) {
        // The error fields are null for every event except a failed load.
        RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(what,
                JCToponRemoteNativeAdapter.getMsgJSONObject(adid,
                        adError == null ? null : adError.getCode(),
                        adError == null ? null : adError.getPlatformMSG()).toString()));
    }
}
