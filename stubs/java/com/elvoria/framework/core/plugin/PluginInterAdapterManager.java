package com.elvoria.framework.core.plugin;

import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.adapter.PluginInterAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 * The registered interstitial adapters, one per channel.
 */
public class PluginInterAdapterManager {

    private static final Map<JCChannel, PluginInterAdapter> ADAPTERS = new HashMap<>();

    public static class Companion {
        public static Map<JCChannel, PluginInterAdapter> getInterAdapterMap() {
            return ADAPTERS;
        }
    }
}
