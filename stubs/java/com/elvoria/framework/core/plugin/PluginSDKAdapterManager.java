package com.elvoria.framework.core.plugin;

import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.adapter.PluginSDKAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 * The registered SDK adapters, one per channel.
 */
public class PluginSDKAdapterManager {

    private static final Map<JCChannel, PluginSDKAdapter> ADAPTERS = new HashMap<>();

    public static class Companion {
        public static Map<JCChannel, PluginSDKAdapter> getSDKAdapterMap() {
            return ADAPTERS;
        }
    }
}
