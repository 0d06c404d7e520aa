/*
 * Forwards interstitial requests and shows to the remote process and turns its numbered replies
 * into channel events. requestInterAd records the listener under the adid, registers the callback
 * and sends the request. A load reply marks the adid ready, and show, click and close replies go
 * to that same listener. showInter clears the ready mark before it sends, so isInterReady stays
 * false until another load reply arrives; isWork follows JCToponProAdHelper.isInited.
 */
package com.elvoria.platform.libtoponpro.inter;

import android.app.Activity;

import com.elvoria.base.api.adapter.PluginInterAdapter;
import com.elvoria.base.api.adapter.PluginSDKAdapter;
import com.elvoria.base.api.callback.ChannelInterEventListener;
import com.elvoria.common.aidl.ClientMessage;
import com.elvoria.common.aidl.LocalClient;
import com.elvoria.common.aidl.RemoteMessage;
import com.elvoria.common.framework.SDKContext;
import com.elvoria.platform.libtoponpro.JCToponProAdHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插屏广告 本地适配器
 * Requests (4) and shows (2) carry the adid to the remote process; its replies come back as JSON
 * with the adid: 20 loaded, 21 failed, 22 shown, 23 clicked, 24 closed.
 */
public class JCToponLocalInterAdapter extends PluginInterAdapter {

    /**
     * Static, so listeners are shared by every adapter instance and outlive one; a second request
     * for the same adid replaces the first listener.
     */
    private final static Map<String, ChannelInterEventListener> ChannelInterEventListeners = new HashMap<>();
    /**
     * Kept per instance; only this adapter's callback adds to it, and only on a load reply.
     */
    private final Set<String> mReadyAdids = new HashSet<>();

    public JCToponLocalInterAdapter(Activity pActivity, PluginSDKAdapter pluginSDKAdapter) {
        init(pluginSDKAdapter);
    }

    @Override
    public void requestInterAd(String adid, ChannelInterEventListener pChannelInterEventListener) {
        ChannelInterEventListeners.put(adid, pChannelInterEventListener);
        // Registration happens on every request with the one callback object this instance owns.
        LocalClient.registerCallback(mLocalClientCallback);
        LocalClient.sendMessage(SDKContext.getInstance().getContext(), new RemoteMessage(4, adid));
    }

    @Override
    public boolean isInterReady(String adid) {
        return mReadyAdids.contains(adid);
    }

    @Override
    public void showInter(String adid) {
        // Cleared before sending: a loaded ad is used once, so the adid reads as not ready until a
        // new load reply arrives.
        mReadyAdids.remove(adid);
        LocalClient.sendMessage(SDKContext.getInstance().getContext(), new RemoteMessage(2, adid));
    }

    @Override
    public boolean isWork() {
        return JCToponProAdHelper.isInited;
    }

    private final LocalClient.Callback mLocalClientCallback = new LocalClient.Callback() {

        @Override
        public void onReceiveMsg(ClientMessage msg) throws Exception {
            // Other ad types share LocalClient replies, so codes outside 20 to 24 are dropped; for
            // example, 25 from a reward video ends here.
            if (msg.what < 20 || msg.what > 24) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(msg.msg);
                String adid = jsonObject.optString("adid");
                // Looked up by the adid inside the reply, so the listener is the one from the
                // latest request for that adid.
                ChannelInterEventListener listener = ChannelInterEventListeners.get(adid);
                if (msg.what == 20) {
                    // Marked ready before the listener hears of success, so a listener that calls
                    // isInterReady during that call sees true.
                    mReadyAdids.add(adid);
                    listener.sendChannelRequestSuccess(JCToponLocalInterAdapter.this);
                } else if (msg.what == 21) {
                    listener.sendChannelRequestFailure(JCToponLocalInterAdapter.this,
                            jsonObject.optString("errorCode"), jsonObject.optString("errorMsg"));
                } else if (msg.what == 22) {
                    listener.sendChannelShowSuccess(JCToponLocalInterAdapter.this);
                } else if (msg.what == 23) {
                    listener.sendChannelClick(JCToponLocalInterAdapter.this);
                } else {
                    // Only 24 can reach this branch, since the range check above lets through 20
                    // to 24 alone.
                    listener.sendChannelClose(JCToponLocalInterAdapter.this);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceiveWhat(int what) throws Exception {
        }
    };
}
