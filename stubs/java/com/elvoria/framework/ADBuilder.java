package com.elvoria.framework;

import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.adapter.PluginInterAdapter;
import com.elvoria.base.api.adapter.PluginNativeAdapter;
import com.elvoria.base.api.adapter.PluginRewardVideoAdapter;
import com.elvoria.base.api.adapter.PluginSDKAdapter;
import com.elvoria.base.api.adapter.PluginSplashAdapter;
import com.elvoria.framework.core.plugin.PluginInterAdapterManager;
import com.elvoria.framework.core.plugin.PluginNativeAdapterManager;
import com.elvoria.framework.core.plugin.PluginRewardVideoAdapterManager;
import com.elvoria.framework.core.plugin.PluginSDKAdapterManager;
import com.elvoria.framework.core.plugin.PluginSplashAdapterManager;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 * Registers a channel plug-in's adapters with their managers.
 */
public class ADBuilder {

    public static class Builder {
        private final JCChannel mChannel;
        private PluginSDKAdapter mSDKAdapter;
        private PluginInterAdapter mInterAdapter;
        private PluginSplashAdapter mSplashAdapter;
        private PluginRewardVideoAdapter mRewardVideoAdapter;
        private PluginNativeAdapter mNativeAdapter;

        public Builder(JCChannel channel) {
            mChannel = channel;
        }

        public Builder addPluginSDKAdapter(PluginSDKAdapter adapter) {
            mSDKAdapter = adapter;
            return this;
        }

        public Builder addPluginInterAdapter(PluginInterAdapter adapter) {
            mInterAdapter = adapter;
            return this;
        }

        public Builder addPluginSplashAdapter(PluginSplashAdapter adapter) {
            mSplashAdapter = adapter;
            return this;
        }

        public Builder addPluginRewardVideoAdapter(PluginRewardVideoAdapter adapter) {
            mRewardVideoAdapter = adapter;
            return this;
        }

        public Builder addPluginNativeAdapter(PluginNativeAdapter adapter) {
            mNativeAdapter = adapter;
            return this;
        }

        public void builder() {
            PluginSDKAdapterManager.Companion.getSDKAdapterMap().put(mChannel, mSDKAdapter);
            PluginInterAdapterManager.Companion.getInterAdapterMap().put(mChannel, mInterAdapter);
            PluginSplashAdapterManager.Companion.getSplashAdapterMap().put(mChannel, mSplashAdapter);
            PluginRewardVideoAdapterManager.Companion.getRewardVideoAdapterMap().put(mChannel, mRewardVideoAdapter);
            PluginNativeAdapterManager.Companion.getNativeAdapterMap().put(mChannel, mNativeAdapter);
        }
    }
}
