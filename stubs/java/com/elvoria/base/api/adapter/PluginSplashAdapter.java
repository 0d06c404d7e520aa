package com.elvoria.base.api.adapter;

import com.elvoria.base.api.callback.ChannelSplashEventListener;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 * A channel's splash adapter.
 */
public abstract class PluginSplashAdapter extends PluginAdapter {

    protected abstract void loadSplashAd();

    public abstract void showSplash(String adid, String serverExtras, String localExtras, ChannelSplashEventListener pChannelSplashEventListener);

    protected abstract boolean isWork();
}
