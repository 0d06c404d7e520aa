package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the TopOn ad SDK (no ad network is reached here).
 * The SDK's set-up: it records the app's id and key.
 */
public class ATSDK {

    private static final String TAG = "ATSDK";
    private static String sAppId;
    private static String sAppKey;

    /**
     * A fixed string here, whereas TopOn returns its SDK's version.
     */
    public static String getSDKVersionName() {
        return "stand-in";
    }

    public static void init(Context context, String appId, String appKey) {
        sAppId = appId;
        sAppKey = appKey;
        Log.i(TAG, "init: " + sAppId + "/" + sAppKey);
    }

    public static void setNetworkLogDebug(boolean debug) {
        Log.i(TAG, "network log debug: " + debug);
    }

    public static void setChannel(String channel) {
        Log.i(TAG, "channel: " + channel);
    }
}
