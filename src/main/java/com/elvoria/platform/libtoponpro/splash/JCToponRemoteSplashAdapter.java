/*
 * Loads and shows a splash on the remote side from a JSON params string. showSplash reads the adid
 * and builds an ATSplashAd; once the ad loads, its listener shows it on the main activity taken
 * from SDKContext. Show, no-ad and click are reported as JSON ClientMessages, and dismissal as a
 * bare what with no body. The static map lets the load callback find the ad object by adid.
 */
package com.elvoria.platform.libtoponpro.splash;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.elvoria.common.aidl.ClientMessage;
import com.elvoria.common.aidl.RemoteCallbackHandler;
import com.elvoria.common.framework.SDKContext;
import com.elvoria.platform.libtoponpro.expressnative.JCToponRemoteNativeAdapter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Topon Pro 开屏广告 (remote process): loads the splash of the params' adid and shows it over the
 * main activity. Replies: 51 shown, 52 failed with errorCode and errorMsg, 101 clicked, what 16
 * closed.
 */
public class JCToponRemoteSplashAdapter {

    private final static Map<String, ATSplashAd> ATSplashAds = new HashMap<>();

    /**
     * 开屏广告展示
     *
     * @param context
     * @param params  JSON with adid, serverExtras and localExtras
     */
    public static void showSplash(Context context, String params) {
        try {
            // Only adid is read from params; malformed JSON skips the whole load and is only
            // printed.
            final String adid = new JSONObject(params).optString("adid");
            ATSplashAd atSplashAd = new ATSplashAd(context, adid, new ATSplashAdListener() {
                @Override
                public void onAdLoaded() {
                    // Found through the map because the local ad variable is not yet assigned when
                    // this listener is built.
                    ATSplashAds.get(adid).show(SDKContext.getInstance().getELVORIAMainActivity());
                }

                @Override
                public void onNoAdError(AdError adError) {
                    post(52, JCToponRemoteNativeAdapter.getMsgJSONObject(adid, adError.getCode(), adError.getPlatformMSG()));
                }

                @Override
                public void onAdShow() {
                    post(51, JCToponRemoteNativeAdapter.getMsgJSONObject(adid, null, null));
                }

                @Override
                public void onAdClick() {
                    post(101, JCToponRemoteNativeAdapter.getMsgJSONObject(adid, null, null));
                }

                @Override
                public void onAdDismiss() {
                    // Posted with no body, so this message carries no adid.
                    RemoteCallbackHandler.getInstance().postWhat(16);
                }
            });
            // Put in the map before loadAd, so onAdLoaded finds it even if it runs during loadAd.
            ATSplashAds.put(adid, atSplashAd);
            atSplashAd.loadAd();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void post(int what, JSONObject msg) {
        RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(what, msg.toString()));
    }
}
