package com.elvoria.base.api.callback;

import com.elvoria.base.api.adapter.PluginSplashAdapter;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 * Hears a splash ad's events.
 */
public interface ChannelSplashEventListener {

    void sendChannelShowSuccess(PluginSplashAdapter adapter);

    void sendChannelShowFailure(PluginSplashAdapter adapter, String errorCode, String errorMsg);

    void sendChannelClick(PluginSplashAdapter adapter);

    void sendChannelClose(PluginSplashAdapter adapter);
}
