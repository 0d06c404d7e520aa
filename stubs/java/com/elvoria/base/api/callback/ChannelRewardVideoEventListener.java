package com.elvoria.base.api.callback;

import com.elvoria.base.api.adapter.PluginRewardVideoAdapter;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 * Hears a reward video's request result and events.
 */
public interface ChannelRewardVideoEventListener {

    void sendChannelRequestSuccess(PluginRewardVideoAdapter adapter);

    void sendChannelRequestFailure(PluginRewardVideoAdapter adapter, String errorCode, String errorMsg);

    void sendChannelShowSuccess(PluginRewardVideoAdapter adapter);

    void sendChannelVideoEnd(PluginRewardVideoAdapter adapter);

    void sendChannelReward(PluginRewardVideoAdapter adapter);

    void sendChannelClick(PluginRewardVideoAdapter adapter);

    void sendChannelClose(PluginRewardVideoAdapter adapter);
}
