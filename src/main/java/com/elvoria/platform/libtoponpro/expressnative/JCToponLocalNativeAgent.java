/*
 * Handles the host side of one native ad render. render keeps the listener, registers a callback
 * on LocalClient and sends message 81 with the adid and the inherited area value. Replies for
 * every ad reach that callback, so each one is filtered on its adid before it becomes show
 * success, show failure or click on the kept listener. render must run before any reply can be
 * handled, since it is the only place the listener is set; destroy unregisters the callback.
 */
package com.elvoria.platform.libtoponpro.expressnative;

import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.agent.PluginNativeAgent;
import com.elvoria.base.api.callback.ChannelNativeEventListener;
import com.elvoria.common.aidl.ClientMessage;
import com.elvoria.common.aidl.LocalClient;
import com.elvoria.common.aidl.RemoteMessage;
import com.elvoria.common.framework.SDKContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模板原生广告 本地代理: the agent holds the areaId. render asks the remote process (81) to draw
 * the ad of adid into the area's container; the replies for adid come back as 49 impression,
 * 50 render failure and 53 click.
 */
public class JCToponLocalNativeAgent extends PluginNativeAgent<String> {

    /**
     * Every reply is matched against this value; it is set once, at construction.
     */
    private final String mAdid;
    private ChannelNativeEventListener mChannelNativeEventListener;

    protected JCToponLocalNativeAgent(String adid, String waterfallId, JCChannel channel) {
        mAdid = adid;
    }

    @Override
    public void render(ChannelNativeEventListener pChannelNativeEventListener) {
        // Stored before the callback is registered, so a reply that comes right after sendMessage
        // still finds a listener.
        mChannelNativeEventListener = pChannelNativeEventListener;
        LocalClient.registerCallback(mLocalClientCallback);
        try {
            JSONObject params = new JSONObject();
            params.put("adid", mAdid);
            // mAgent is inherited from PluginNativeAgent, and its value is what goes out as
            // areaId.
            params.put("areaId", mAgent);
            LocalClient.sendMessage(SDKContext.getInstance().getContext(), new RemoteMessage(81, params.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        LocalClient.unregisterCallback(mLocalClientCallback);
    }

    private final LocalClient.Callback mLocalClientCallback = new LocalClient.Callback() {

        @Override
        public void onReceiveMsg(ClientMessage msg) throws Exception {
            try {
                JSONObject jsonObject = new JSONObject(msg.msg);
                // Replies for other ads reach this callback too, so anything not naming this adid
                // is dropped before the what code is checked.
                if (!mAdid.equals(jsonObject.optString("adid"))) {
                    return;
                }
                if (msg.what == 49) {
                    mChannelNativeEventListener.sendChannelShowSuccess(JCToponLocalNativeAgent.this);
                } else if (msg.what == 50) {
                    mChannelNativeEventListener.sendChannelShowFailure(JCToponLocalNativeAgent.this,
                            jsonObject.optString("errorCode"), jsonObject.optString("errorMsg"));
                } else if (msg.what == 53) {
                    mChannelNativeEventListener.sendChannelClick(JCToponLocalNativeAgent.this);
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
