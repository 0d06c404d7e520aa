package com.elvoria.base.api.adapter;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 * What every ad adapter shares: the SDK adapter of its channel.
 */
public abstract class PluginAdapter {

    private PluginSDKAdapter mSDKAdapter;

    public void init(PluginSDKAdapter pluginSDKAdapter) {
        mSDKAdapter = pluginSDKAdapter;
    }

    public PluginSDKAdapter getSDKAdapter() {
        return mSDKAdapter;
    }
}
