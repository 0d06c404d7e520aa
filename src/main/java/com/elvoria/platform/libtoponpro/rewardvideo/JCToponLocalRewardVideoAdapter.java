/*
 * Forwards reward video requests and shows to the remote process and maps its numbered replies
 * onto channel events. requestRewardVideo records the listener under the adid, registers the
 * callback and sends message 5. A load reply marks the adid ready, and the play start, play end,
 * reward, click and close replies go to the same listener in the order the remote side posts them.
 * showRewardVideo clears the ready mark before sending message 7, so isRewardVideoReady stays
 * false until another load reply; isWork follows JCToponProAdHelper.isInited.
 */
package com.elvoria.platform.libtoponpro.rewardvideo;

import android.app.Activity;

import com.elvoria.base.api.adapter.PluginRewardVideoAdapter;
import com.elvoria.base.api.adapter.PluginSDKAdapter;
import com.elvoria.base.api.callback.ChannelRewardVideoEventListener;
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
 * 激励视频 本地适配器
 * Requests (5) and shows (7) carry the adid to the remote process; its replies come back as JSON
 * with the adid: 25 loaded, 26 failed, 27 play start, 28 play end, 29 reward, 30 clicked,
 * 31 closed.
 */
public class JCToponLocalRewardVideoAdapter extends PluginRewardVideoAdapter {

    /**
     * Static, so every adapter instance shares these listeners; a repeated request for an adid
     * replaces its listener.
     */
    private final static Map<String, ChannelRewardVideoEventListener> ChannelRewardVideoEventListeners = new HashMap<>();
    /**
     * Kept per instance and filled only by this adapter's callback on a load reply.
     */
    private final Set<String> mReadyAdids = new HashSet<>();

    public JCToponLocalRewardVideoAdapter(Activity pActivity, PluginSDKAdapter pluginSDKAdapter) {
        init(pluginSDKAdapter);
    }

    @Override
    public void requestRewardVideo(String adid, ChannelRewardVideoEventListener pChannelRewardVideoEventListener) {
        ChannelRewardVideoEventListeners.put(adid, pChannelRewardVideoEventListener);
        // Registration happens on every request with this instance's single callback object.
        LocalClient.registerCallback(mLocalClientCallback);
        LocalClient.sendMessage(SDKContext.getInstance().getContext(), new RemoteMessage(5, adid));
    }

    @Override
    public boolean isRewardVideoReady(String adid) {
        return mReadyAdids.contains(adid);
    }

    @Override
    public void showRewardVideo(String adid) {
        // Cleared first: a loaded video plays once, so the adid reads as not ready until a new
        // load reply.
        mReadyAdids.remove(adid);
        LocalClient.sendMessage(SDKContext.getInstance().getContext(), new RemoteMessage(7, adid));
    }

    @Override
    public boolean isWork() {
        return JCToponProAdHelper.isInited;
    }

    private final LocalClient.Callback mLocalClientCallback = new LocalClient.Callback() {

        @Override
        public void onReceiveMsg(ClientMessage msg) throws Exception {
            // Codes outside 25 to 31 belong to other ad types on the same channel; for example, an
            // interstitial's 20 is dropped here.
            if (msg.what < 25 || msg.what > 31) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(msg.msg);
                String adid = jsonObject.optString("adid");
                // Chosen by the adid inside the reply, so it is the listener from the latest
                // request for that adid.
                ChannelRewardVideoEventListener listener = ChannelRewardVideoEventListeners.get(adid);
                if (msg.what == 25) {
                    // Set before success is sent, so a listener that checks isRewardVideoReady
                    // inside that call sees true.
                    mReadyAdids.add(adid);
                    listener.sendChannelRequestSuccess(JCToponLocalRewardVideoAdapter.this);
                } else if (msg.what == 26) {
                    listener.sendChannelRequestFailure(JCToponLocalRewardVideoAdapter.this,
                            jsonObject.optString("errorCode"), jsonObject.optString("errorMsg"));
                } else if (msg.what == 27) {
                    listener.sendChannelShowSuccess(JCToponLocalRewardVideoAdapter.this);
                } else if (msg.what == 28) {
                    listener.sendChannelVideoEnd(JCToponLocalRewardVideoAdapter.this);
                } else if (msg.what == 29) {
                    // The reward event is passed on by itself; play end and close arrive as
                    // separate replies.
                    listener.sendChannelReward(JCToponLocalRewardVideoAdapter.this);
                } else if (msg.what == 30) {
                    listener.sendChannelClick(JCToponLocalRewardVideoAdapter.this);
                } else {
                    // Only 31 reaches this branch, because the range check admits 25 to 31 alone.
                    listener.sendChannelClose(JCToponLocalRewardVideoAdapter.this);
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
