/*
 * Forwards splash-ad requests for this channel to another process over LocalClient and turns its
 * replies into listener events. showSplash stores the caller's listener in a static map keyed by
 * adid, registers the callback, and sends a what-1 RemoteMessage whose JSON carries the adid and
 * both extras. Replies arrive on the callback, which reads adid from the reply JSON, finds the
 * matching listener and maps the message code to show success, show failure, click or close. The
 * adapter handed to each event is the one the manager holds for this channel, not necessarily this
 * instance.
 */
package com.elvoria.platform.libtoponpro.splash;

import android.app.Activity;
import android.text.TextUtils;

import com.elvoria.base.api.adapter.PluginSDKAdapter;
import com.elvoria.base.api.adapter.PluginSplashAdapter;
import com.elvoria.base.api.callback.ChannelSplashEventListener;
import com.elvoria.common.aidl.ClientMessage;
import com.elvoria.common.aidl.LocalClient;
import com.elvoria.common.aidl.RemoteMessage;
import com.elvoria.common.framework.SDKContext;
import com.elvoria.framework.core.plugin.PluginSplashAdapterManager;
import com.elvoria.platform.libtoponpro.JCToponProAdHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JCToponLocalSplashAdapter extends PluginSplashAdapter {
    /**
     * Static, so all adapter instances share it; a second showSplash with the same adid replaces
     * the earlier listener.
     */
    public static final Map<String, ChannelSplashEventListener> mChannelSplashEventListener = new HashMap();
    private LocalClient.Callback mLocalClientCallback = new LocalClient.Callback() {
        // Set from each incoming splash message, so onReceiveWhat uses the ad id of the most
        // recent one.
        String adid;

        @Override
        public void onReceiveWhat(int what) throws Exception {
            PluginSplashAdapter pluginSplashAdapter = (PluginSplashAdapter) PluginSplashAdapterManager.Companion.getSplashAdapterMap().get(getSDKAdapter().getAdChannel());
            ChannelSplashEventListener eventListener = mChannelSplashEventListener.get(adid);

            // Only code 16 is acted on here. adid stays null until a matching message arrives, and
            // showSplash never stores an empty key, so no close is sent before then.
            if (what == 16 && null != eventListener) {
                eventListener.sendChannelClose(pluginSplashAdapter);
            }
        }

        @Override
        public void onReceiveMsg(ClientMessage msg) throws Exception {
            PluginSplashAdapter pluginSplashAdapter = (PluginSplashAdapter) PluginSplashAdapterManager.Companion.getSplashAdapterMap().get(getSDKAdapter().getAdChannel());
            try {
                String result = msg.msg;
                // Malformed JSON throws JSONException, which the catch below drops. A missing adid
                // gives "" from optString, which never matches a stored listener.
                JSONObject jsonObject = new JSONObject(result);
                String msgAdid = jsonObject.optString("adid");
                ChannelSplashEventListener eventListener = mChannelSplashEventListener.get(msgAdid);
                // Messages for an adid with no splash listener, such as other ad types' replies,
                // are ignored and leave adid as it is.
                if (null == eventListener) {
                    return;
                }
                adid = msgAdid;

                if (msg.what == 51) {
                    // The agent is not kept here. It carries the adid as both payload and ad id
                    // with an empty waterfall id, and its constructor records the channel adapter.
                    new JCToponLocalSplashAgent(adid, adid, "", getSDKAdapter().getAdChannel());
                    eventListener.sendChannelShowSuccess(pluginSplashAdapter);
                } else if (msg.what == 52) {
                    // optString gives "" for absent fields, so a failure always passes non-null
                    // code and message strings.
                    String errorCode = jsonObject.optString("errorCode");
                    String errorMsg = jsonObject.optString("errorMsg");
                    eventListener.sendChannelShowFailure(pluginSplashAdapter, errorCode, errorMsg);
                } else if (msg.what == 101) {
                    eventListener.sendChannelClick(pluginSplashAdapter);
                }
            } catch (JSONException e) {

            }
        }
    };

    public JCToponLocalSplashAdapter(Activity pActivity, PluginSDKAdapter pluginSDKAdapter) {
        init(pluginSDKAdapter);
    }

    /**
     * Empty because the only request this adapter makes is the message sent in showSplash.
     */
    @Override
    protected void loadSplashAd() {

    }

    @Override
    public void showSplash(String adid, String serverExtras, String localExtras, ChannelSplashEventListener pChannelSplashEventListener) {
        // An empty or null adid fails at once with code 10001, and nothing is stored, registered
        // or sent.
        if (TextUtils.isEmpty(adid)) {
            if (pChannelSplashEventListener != null) {
                pChannelSplashEventListener.sendChannelShowFailure(this, "10001",
                        "Topon Splash adid is empty.");
            }
            return;
        }

        // The listener must be in the map before the message goes out, or a reply could find no
        // listener and be ignored.
        mChannelSplashEventListener.put(adid, pChannelSplashEventListener);
        LocalClient.registerCallback(mLocalClientCallback);
        try {
            JSONObject params = new JSONObject();
            params.put("adid", adid);
            params.put("serverExtras", serverExtras);
            params.put("localExtras", localExtras);
            // Example payload: adid "a1" sends what 1 with
            // {"adid":"a1","serverExtras":…,"localExtras":…}. If building the JSON fails, the
            // listener stays registered but nothing is sent.
            LocalClient.sendMessage(SDKContext.getInstance().getContext(), new RemoteMessage(1, params.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected boolean isWork() {
        // Reports the helper's static init flag.
        return JCToponProAdHelper.isInited;
    }
}
