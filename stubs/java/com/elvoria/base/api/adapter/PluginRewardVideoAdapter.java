package com.elvoria.base.api.adapter;

import com.elvoria.base.api.callback.ChannelRewardVideoEventListener;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 * A channel's reward video adapter; the listener given with a request hears all of that ad's events.
 */
public abstract class PluginRewardVideoAdapter extends PluginAdapter {

    public abstract void requestRewardVideo(String adid, ChannelRewardVideoEventListener pChannelRewardVideoEventListener);

    public abstract boolean isRewardVideoReady(String adid);

    public abstract void showRewardVideo(String adid);

    public abstract boolean isWork();
}
