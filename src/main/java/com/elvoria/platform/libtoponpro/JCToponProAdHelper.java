/*
 * Registers the Topon channel with the ad framework. initSDK keeps the activity and builds one
 * init adapter, then hands that same instance to the interstitial, reward video, native and splash
 * adapters. It then adds all five to an ADBuilder keyed by CHANNEL_TOPON. The init adapter is what
 * later sets isInited.
 */
package com.elvoria.platform.libtoponpro;

import android.app.Activity;

import com.elvoria.base.api.JCChannel;
import com.elvoria.framework.ADBuilder;
import com.elvoria.platform.libtoponpro.expressnative.JCToponLocalNativeAdapter;
import com.elvoria.platform.libtoponpro.inter.JCToponLocalInterAdapter;
import com.elvoria.platform.libtoponpro.rewardvideo.JCToponLocalRewardVideoAdapter;
import com.elvoria.platform.libtoponpro.splash.JCToponLocalSplashAdapter;

public class JCToponProAdHelper {

    public final static String TAG = JCToponProAdHelper.class.getSimpleName();
    /**
     * Set by initSDK and passed to three of the ad adapters; the splash adapter gets the parameter
     * directly, which is the same object.
     */
    private static Activity mActivity;

    /**
     * SDK是否是初始化状态（默认false，并且不确保广告商SDK为非初始化状态，具体根据广告商的具体实现）
     */
    public static boolean isInited = false;

    /**
     * Topon 初始化SDK，注册各类广告适配器
     *
     * @param pActivity
     */
    public static void initSDK(Activity pActivity) {
        mActivity = pActivity;
        // All four ad adapters share this one instance. The native adapter, for one, passes it to
        // init and later reads the channel through getSDKAdapter.
        JCToponProInitAdapter toponProInitAdapter = new JCToponProInitAdapter();
        JCToponLocalInterAdapter toponLocalInterAdapter = new JCToponLocalInterAdapter(mActivity, toponProInitAdapter);
        JCToponLocalRewardVideoAdapter toponLocalRewardVideoAdapter = new JCToponLocalRewardVideoAdapter(mActivity, toponProInitAdapter);
        JCToponLocalNativeAdapter toponLocalNativeAdapter = new JCToponLocalNativeAdapter(mActivity, toponProInitAdapter);
        JCToponLocalSplashAdapter toponLocalSplashAdapter = new JCToponLocalSplashAdapter(pActivity, toponProInitAdapter);
        new ADBuilder.Builder(JCChannel.CHANNEL_TOPON)
                .addPluginSDKAdapter(toponProInitAdapter)
                .addPluginInterAdapter(toponLocalInterAdapter)
                .addPluginSplashAdapter(toponLocalSplashAdapter)
                .addPluginRewardVideoAdapter(toponLocalRewardVideoAdapter)
                .addPluginNativeAdapter(toponLocalNativeAdapter)
                .builder();
    }
}
