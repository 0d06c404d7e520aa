package com.elvoria.framework.core.plugin;

import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.adapter.PluginNativeAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 * The registered native adapters, one per channel.
 */
public class PluginNativeAdapterManager {

    private static final Map<JCChannel, PluginNativeAdapter> ADAPTERS = new HashMap<>();

    public static class Companion {
        public static Map<JCChannel, PluginNativeAdapter> getNativeAdapterMap() {
            return ADAPTERS;
        }
    }
}
