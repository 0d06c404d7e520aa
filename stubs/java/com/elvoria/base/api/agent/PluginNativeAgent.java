package com.elvoria.base.api.agent;

import com.elvoria.base.api.callback.ChannelNativeEventListener;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 * A loaded native ad of a channel. Before render, the host saves the container of the ad's area
 * in RemoteNativeViewSaver.
 */
public abstract class PluginNativeAgent<T> {

    protected T mAgent;

    public void setAgent(T pAgent) {
        mAgent = pAgent;
    }

    public abstract void render(ChannelNativeEventListener pChannelNativeEventListener);

    public abstract void destroy();
}
