package com.elvoria.framework.core.plugin;

import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.adapter.PluginSplashAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 * The registered splash adapters, one per channel.
 */
public class PluginSplashAdapterManager {

    private static final Map<JCChannel, PluginSplashAdapter> ADAPTERS = new HashMap<>();

    public static class Companion {
        public static Map<JCChannel, PluginSplashAdapter> getSplashAdapterMap() {
            return ADAPTERS;
        }
    }
}
