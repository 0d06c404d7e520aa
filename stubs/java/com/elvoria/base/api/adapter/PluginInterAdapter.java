package com.elvoria.base.api.adapter;

import com.elvoria.base.api.callback.ChannelInterEventListener;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 * A channel's interstitial adapter; the listener given with a request hears all of that ad's events.
 */
public abstract class PluginInterAdapter extends PluginAdapter {

    public abstract void requestInterAd(String adid, ChannelInterEventListener pChannelInterEventListener);

    public abstract boolean isInterReady(String adid);

    public abstract void showInter(String adid);

    public abstract boolean isWork();
}
