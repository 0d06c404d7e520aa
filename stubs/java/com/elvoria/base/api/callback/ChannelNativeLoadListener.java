package com.elvoria.base.api.callback;

import com.elvoria.base.api.adapter.PluginNativeAdapter;
import com.elvoria.base.api.agent.PluginNativeAgent;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 * Hears a native ad request's result.
 */
public interface ChannelNativeLoadListener {

    void sendChannelRequestSuccess(PluginNativeAgent agent);

    void sendChannelRequestFailure(PluginNativeAdapter adapter, String errorCode, String errorMsg);
}
