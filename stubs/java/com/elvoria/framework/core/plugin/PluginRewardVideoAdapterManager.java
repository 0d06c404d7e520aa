package com.elvoria.framework.core.plugin;

import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.adapter.PluginRewardVideoAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 * The registered reward video adapters, one per channel.
 */
public class PluginRewardVideoAdapterManager {

    private static final Map<JCChannel, PluginRewardVideoAdapter> ADAPTERS = new HashMap<>();

    public static class Companion {
        public static Map<JCChannel, PluginRewardVideoAdapter> getRewardVideoAdapterMap() {
            return ADAPTERS;
        }
    }
}
