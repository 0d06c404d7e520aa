/*
 * Starts the Topon SDK across a message channel. startInitAdChannelSDK registers clientCallback
 * and sends message 3 with the params JSON through LocalClient. The router on the receiving side
 * calls initToponProSDK, which answers with what 18 or 19 through RemoteCallbackHandler.
 * clientCallback turns that answer into the framework's init success or failure callback and sets
 * JCToponProAdHelper.isInited. startInitAdChannelSDK must run before the answer arrives, since the
 * callback uses the notify interface it stores.
 */
package com.elvoria.platform.libtoponpro;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATSDK;
import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.adapter.PluginSDKAdapter;
import com.elvoria.base.api.callback.ChannelSDKNotifyInterface;
import com.elvoria.common.aidl.ClientMessage;
import com.elvoria.common.aidl.LocalClient;
import com.elvoria.common.aidl.RemoteCallbackHandler;
import com.elvoria.common.aidl.RemoteMessage;
import com.elvoria.common.utils.CommonLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ToponPro初始化适配器
 */
public class JCToponProInitAdapter extends PluginSDKAdapter {

    public static final String TAG = JCToponProInitAdapter.class.getSimpleName();

    private ChannelSDKNotifyInterface mChannelSDKNotifyInterface;
    private PluginSDKAdapter          mPluginSDKAdapter;

    @Override
    public JCChannel getAdChannel() {
        return JCChannel.CHANNEL_TOPON;
    }

    @Override
    public String getAdChannelVersion() {
        return ATSDK.getSDKVersionName();
    }

    @Override
    public void startInitAdChannelSDK(String pParamsJson, ChannelSDKNotifyInterface pChannelSDKNotifyInterface) {
        // Stored so the anonymous callback can report this adapter as the one that finished; the
        // notify interface is kept for the callback in the same way.
        mPluginSDKAdapter = this;
        mChannelSDKNotifyInterface = pChannelSDKNotifyInterface;
        Log.i(TAG, "开始初始化Topon");
        LocalClient.registerCallback(clientCallback);
        LocalClient.sendMessage(
                RemoteCallbackHandler.getInstance().getContext(),
                new RemoteMessage(3, pParamsJson)
        );
    }

    private final LocalClient.Callback clientCallback = new LocalClient.Callback() {
        @SuppressLint("WrongConstant")
        @Override
        public void onReceiveWhat(int what) {
            if (what == 18) {
                CommonLogUtil.i(TAG, "ToponPro初始化成功！");
                JCToponProAdHelper.isInited = true;
                mChannelSDKNotifyInterface.sendChannelSDKInitSuccessCallback(mPluginSDKAdapter);
            } else if (what == 19) {
                CommonLogUtil.i(TAG, "ToponPro初始化失败！");
                JCToponProAdHelper.isInited = false;
                mChannelSDKNotifyInterface.sendChannelSDKInitFailureCallback("-1", "初始化失败");
            }
            // Unregisters after any what value, including values other than 18 or 19, so a single
            // answer ends the wait; another start call must register again.
            LocalClient.unregisterCallback(clientCallback);
        }

        @Override
        public void onReceiveMsg(ClientMessage msg) {
        }
    };

    @Override
    public void adChannelExitGame() {

    }

    @Override
    public boolean isWork() {
        return false;
    }


    /**
     * 初始化 Topon Pro SDK
     *
     * @param pParamsJson
     */
    @SuppressLint("WrongConstant")
    public static void initToponProSDK(String pParamsJson) {
        try {
            CommonLogUtil.i(TAG, "ToponPro初始化开始！");
            // A malformed JSON string lands in the catch below and is reported as 19, the same as
            // a missing key.
            JSONObject jsonObject = new JSONObject(pParamsJson);
            String appId = jsonObject.optString("appid");
            String appKey = jsonObject.optString("appkey");
            // optString gives an empty string for a missing key, so an absent or blank appid or
            // appkey fails here.
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
                JCToponProAdHelper.isInited = false;
                RemoteCallbackHandler.getInstance().postWhat(19);
                return;
            }

            //Topon初始化需要
            JCToponProAdHelper.isInited = true;
            // The flag and code 18 are sent before ATSDK.init runs, and nothing here reports a
            // result from that call.
            RemoteCallbackHandler.getInstance().postWhat(18);
            ATSDK.init(RemoteCallbackHandler.getInstance().getContext(), appId, appKey);
            ATSDK.setNetworkLogDebug(true);
            ATSDK.setChannel("");
        } catch (JSONException e) {
            e.printStackTrace();
            JCToponProAdHelper.isInited = false;
            RemoteCallbackHandler.getInstance().postWhat(19);
        }
    }
}
