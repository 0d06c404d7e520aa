package com.elvoria.base.api.callback;

import com.elvoria.base.api.agent.PluginNativeAgent;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 * Hears a rendered native ad's events.
 */
public interface ChannelNativeEventListener {

    void sendChannelShowSuccess(PluginNativeAgent agent);

    void sendChannelShowFailure(PluginNativeAgent agent, String errorCode, String errorMsg);

    void sendChannelClick(PluginNativeAgent agent);
}
