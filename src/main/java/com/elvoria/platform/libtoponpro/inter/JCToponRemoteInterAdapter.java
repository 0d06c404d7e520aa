/*
 * Runs the interstitial on the remote side and reports each event back to the host. requestInterAd
 * makes and loads one ATInterstitial per adid, and its listener posts every event as a
 * ClientMessage carrying JSON from JCToponRemoteNativeAdapter.getMsgJSONObject. The bearer
 * activity later calls showInterAd, which stores the bearer under the adid so the close event can
 * finish it. The two static maps, both keyed by adid, are the state shared by the request, the
 * bearer and the listener.
 */
package com.elvoria.platform.libtoponpro.inter;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.elvoria.common.aidl.ClientMessage;
import com.elvoria.common.aidl.RemoteCallbackHandler;
import com.elvoria.platform.libtoponpro.expressnative.JCToponRemoteNativeAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Topon Pro 插屏广告 (remote process): loads by adid, shows on the bearer activity and finishes it
 * when the ad closes. Replies: 20 loaded, 21 failed, 22 shown, 23 clicked, 24 closed.
 */
public class JCToponRemoteInterAdapter {

    /**
     * A newer request for the same adid replaces the earlier ad object here.
     */
    private final static Map<String, ATInterstitial> ATInterstitials = new HashMap<>();
    private final static Map<String, Activity> BearerActivities = new HashMap<>();

    /**
     * 插屏广告请求
     */
    public static void requestInterAd(Context context, final String adid) {
        ATInterstitial atInterstitial = new ATInterstitial(context, adid, new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                post(20, adid, null);
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                post(21, adid, adError);
            }

            @Override
            public void onInterstitialAdShow() {
                post(22, adid, null);
            }

            @Override
            public void onInterstitialAdClicked() {
                post(23, adid, null);
            }

            @Override
            public void onInterstitialAdClose() {
                post(24, adid, null);
                // remove rather than get, so each bearer is finished once and is not held after
                // close.
                Activity bearer = BearerActivities.remove(adid);
                if (bearer != null) {
                    bearer.finish();
                }
            }
        });
        ATInterstitials.put(adid, atInterstitial);
        atInterstitial.load();
    }

    /**
     * 在承载页展示插屏广告; with no loaded ad the bearer finishes at once.
     */
    static void showInterAd(Activity bearer, String adid) {
        ATInterstitial atInterstitial = ATInterstitials.get(adid);
        // Covers a show that comes before the load finished or after the ad was used; finishing
        // means no bearer stays open without an ad.
        if (null == atInterstitial || !atInterstitial.isAdReady()) {
            bearer.finish();
            return;
        }
        // Stored before show, so the close callback can find the bearer even if it fires during
        // show.
        BearerActivities.put(adid, bearer);
        atInterstitial.show(bearer);
    }

    private static void post(int what, String adid, AdError adError) {
        // Error code and message are null for every event except a failed load.
        RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(what,
                JCToponRemoteNativeAdapter.getMsgJSONObject(adid,
                        adError == null ? null : adError.getCode(),
                        adError == null ? null : adError.getPlatformMSG()).toString()));
    }
}
