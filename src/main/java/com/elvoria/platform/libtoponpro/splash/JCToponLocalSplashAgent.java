/*
 * Represents a splash ad that the other process has reported as shown. Its payload is the adid,
 * and show sends that bare string as a what-1 RemoteMessage, the same code the adapter uses for
 * its JSON request. Each constructor call stores the channel adapter in a static field shared by
 * all agents and registers a static callback that ignores every message.
 */
package com.elvoria.platform.libtoponpro.splash;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.adapter.PluginSplashAdapter;
import com.elvoria.base.api.agent.PluginSplashAgent;
import com.elvoria.common.aidl.ClientMessage;
import com.elvoria.common.aidl.LocalClient;
import com.elvoria.common.aidl.RemoteMessage;
import com.elvoria.common.framework.SDKContext;
import com.elvoria.framework.core.plugin.PluginSplashAdapterManager;

public class JCToponLocalSplashAgent extends PluginSplashAgent<String> {

    @SuppressLint("StaticFieldLeak")
    private static PluginSplashAdapter adapter;

    protected JCToponLocalSplashAgent(String pAgent, String adid, String waterfallId, JCChannel channel) {
        super(pAgent);
        setmAdid(adid);
        setmJCChannel(channel);
        // Overwritten on every construction and always looked up under CHANNEL_TOPON, whatever
        // channel was passed in.
        adapter = (PluginSplashAdapter) PluginSplashAdapterManager.Companion.getSplashAdapterMap().get(JCChannel.CHANNEL_TOPON);

        // Every agent registers the same callback, so it is registered once.
        LocalClient.registerCallback(mLocalClientCallback);
    }

    // Handles nothing. Static, so it holds no agent.
    private static final LocalClient.Callback mLocalClientCallback = new LocalClient.Callback() {
        @Override
        public void onReceiveWhat(int what) throws Exception {
        }

        @Override
        public void onReceiveMsg(ClientMessage msg) throws Exception {
        }
    };

    @Override
    public boolean isReady() {
        // Always true, since this agent checks no state before showing.
        return true;
    }

    @Override
    public void show(Activity activity, String info) {
        // The activity and info arguments are unused. Only the stored payload, the adid, is sent.
        LocalClient.sendMessage(SDKContext.getInstance().getContext(), new RemoteMessage(1, mAgent));
    }
}
