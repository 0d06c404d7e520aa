package com.elvoria.base.api.callback;

import com.elvoria.base.api.adapter.PluginSDKAdapter;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 * Hears a channel SDK's init result.
 */
public interface ChannelSDKNotifyInterface {

    void sendChannelSDKInitSuccessCallback(PluginSDKAdapter pluginSDKAdapter);

    void sendChannelSDKInitFailureCallback(String errorCode, String errorMsg);
}
