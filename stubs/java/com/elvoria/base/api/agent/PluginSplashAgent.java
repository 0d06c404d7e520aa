package com.elvoria.base.api.agent;

import android.app.Activity;

import com.elvoria.base.api.JCChannel;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 * A loaded splash ad of a channel.
 */
public abstract class PluginSplashAgent<T> {

    protected T mAgent;
    protected String mAdid;
    protected JCChannel mJCChannel;

    protected PluginSplashAgent(T pAgent) {
        mAgent = pAgent;
    }

    public void setmAdid(String adid) {
        mAdid = adid;
    }

    public void setmJCChannel(JCChannel channel) {
        mJCChannel = channel;
    }

    public abstract boolean isReady();

    public abstract void show(Activity activity, String info);
}
