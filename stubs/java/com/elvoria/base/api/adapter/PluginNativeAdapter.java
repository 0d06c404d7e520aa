package com.elvoria.base.api.adapter;

import com.elvoria.base.api.callback.ChannelNativeLoadListener;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 * A channel's native ad adapter: serverParams is JSON with areaId, width and height.
 */
public abstract class PluginNativeAdapter extends PluginAdapter {

    public abstract void requestNativeAd(String adid, String serverParams, String localParams, ChannelNativeLoadListener pChannelNativeLoadListener);

    public abstract boolean isWork();
}
