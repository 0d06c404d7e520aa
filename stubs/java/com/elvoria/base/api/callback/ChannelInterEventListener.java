package com.elvoria.base.api.callback;

import com.elvoria.base.api.adapter.PluginInterAdapter;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 * Hears an interstitial ad's request result and events.
 */
public interface ChannelInterEventListener {

    void sendChannelRequestSuccess(PluginInterAdapter adapter);

    void sendChannelRequestFailure(PluginInterAdapter adapter, String errorCode, String errorMsg);

    void sendChannelShowSuccess(PluginInterAdapter adapter);

    void sendChannelClick(PluginInterAdapter adapter);

    void sendChannelClose(PluginInterAdapter adapter);
}
