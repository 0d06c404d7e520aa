package com.elvoria.base.api.adapter;

import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.callback.ChannelSDKNotifyInterface;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 * A channel's SDK init adapter.
 */
public abstract class PluginSDKAdapter {

    public abstract JCChannel getAdChannel();

    public abstract String getAdChannelVersion();

    public abstract void startInitAdChannelSDK(String pParamsJson, ChannelSDKNotifyInterface pChannelSDKNotifyInterface);

    public abstract void adChannelExitGame();

    public abstract boolean isWork();
}
