/*
 * Forwards native ad requests from the framework to the Topon side and turns the replies back into
 * listener callbacks. requestNativeAd keeps the caller's listener under the adid and sends message
 * 9 with the server params plus the adid. mLocalClientCallback later matches reply 41 or 48 to
 * that listener by the adid in the reply body. The map is static, so listeners from every instance
 * share it.
 */
package com.elvoria.platform.libtoponpro.expressnative;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.elvoria.base.api.adapter.PluginNativeAdapter;
import com.elvoria.base.api.adapter.PluginSDKAdapter;
import com.elvoria.base.api.agent.PluginNativeAgent;
import com.elvoria.base.api.callback.ChannelNativeLoadListener;
import com.elvoria.common.aidl.ClientMessage;
import com.elvoria.common.aidl.LocalClient;
import com.elvoria.common.aidl.RemoteMessage;
import com.elvoria.common.framework.SDKContext;
import com.elvoria.framework.core.plugin.PluginNativeAdapterManager;
import com.elvoria.platform.libtoponpro.JCToponProAdHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模板原生广告 本地适配器
 */
public class JCToponLocalNativeAdapter extends PluginNativeAdapter {

    private Activity mActivity;
    private PluginNativeAdapter mPluginNativeAdapter;
    /**
     * Holds one listener per adid. A second request for the same adid before its reply replaces
     * the first listener, so only the latest caller hears the result.
     */
    private final static Map<String, ChannelNativeLoadListener> ChannelNativeLoadListeners = new HashMap<>();

    public JCToponLocalNativeAdapter(Activity pActivity, PluginSDKAdapter pluginSDKAdapter) {
        init(pluginSDKAdapter);
        mActivity = pActivity;
        mPluginNativeAdapter = this;
    }

    @Override
    public void requestNativeAd(String adid, String serverParams, String localParams, ChannelNativeLoadListener pChannelNativeLoadListener) {
        // An empty adid fails at once with code 10001 and sends nothing, since the reply could not
        // be matched back without it.
        if (TextUtils.isEmpty(adid)) {
            if (pChannelNativeLoadListener != null) {
                pChannelNativeLoadListener.sendChannelRequestFailure(mPluginNativeAdapter, "10001", "topon native adid is empty.");
            }
            return;
        }

        try {
            // Stored before parsing, so a params error in the catch still leaves this entry in the
            // map.
            ChannelNativeLoadListeners.put(adid, pChannelNativeLoadListener);
            JSONObject jsonObject = new JSONObject(serverParams);
            jsonObject.put("adid", adid);
            LocalClient.registerCallback(mLocalClientCallback);
            LocalClient.sendMessage(
                    SDKContext.getInstance().getContext(),
                    new RemoteMessage(9, jsonObject.toString())
            );
        } catch (JSONException e) {
            e.printStackTrace();
            pChannelNativeLoadListener.sendChannelRequestFailure(mPluginNativeAdapter, "10001", "topon native params error.");
        }
    }

    @Override
    public boolean isWork() {
        // Reports the flag the init adapter sets, so native requests count as available only after
        // a successful init reply.
        return JCToponProAdHelper.isInited;
    }

    private final LocalClient.Callback mLocalClientCallback = new LocalClient.Callback() {

        @Override
        public void onReceiveMsg(ClientMessage msg) throws Exception {
            try {
                String result = msg.msg;
                JSONObject jsonObject = new JSONObject(result);
                String adid = jsonObject.optString("adid");
                ChannelNativeLoadListener loadListener = ChannelNativeLoadListeners.get(adid);
                // For 41 the agent carries the areaId echoed in the reply, which the remote side
                // reads from its AreaIds map for this adid.
                if (msg.what == 41) {
                    PluginNativeAgent<String> agent = new JCToponLocalNativeAgent(adid, "", getSDKAdapter().getAdChannel());
                    String areaId = jsonObject.optString("areaId");
                    Log.i("JCExtLog", "Native request areaId=>" + result);
                    agent.setAgent(areaId);
                    loadListener.sendChannelRequestSuccess(agent);

                } else if (msg.what == 48) {
                    // The failure reports the native adapter registered for this channel in
                    // PluginNativeAdapterManager rather than mPluginNativeAdapter.
                    PluginNativeAdapter nativeAdapter = (PluginNativeAdapter) PluginNativeAdapterManager.Companion.getNativeAdapterMap().get(getSDKAdapter().getAdChannel());
                    String errorCode = jsonObject.optString("errorCode");
                    String errorMsg = jsonObject.optString("errorMsg");
                    loadListener.sendChannelRequestFailure(nativeAdapter, errorCode, errorMsg);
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
