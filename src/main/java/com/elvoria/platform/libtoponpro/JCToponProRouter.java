/*
 * Receives messages posted through RemoteCallbackHandler and dispatches each one by its what code
 * to the Topon init, splash, interstitial, reward video or native code. The message body is passed
 * unchanged as the call's parameter. registerRouterService hands the framework the single static
 * callback, so every registration shares it. Codes not listed here are ignored, and the int-only
 * receive does nothing.
 */
package com.elvoria.platform.libtoponpro;

import android.util.Log;

import com.elvoria.common.aidl.RemoteCallbackHandler;
import com.elvoria.common.aidl.RemoteMessage;
import com.elvoria.common.aidl.router.RemoteProvider;
import com.elvoria.platform.libtoponpro.expressnative.JCToponRemoteNativeAdapter;
import com.elvoria.platform.libtoponpro.inter.JCToponInterBearerActivity;
import com.elvoria.platform.libtoponpro.inter.JCToponRemoteInterAdapter;
import com.elvoria.platform.libtoponpro.rewardvideo.JCToponRemoteRewardVideoAdapter;
import com.elvoria.platform.libtoponpro.rewardvideo.JCToponRewardVideoBearerActivity;
import com.elvoria.platform.libtoponpro.splash.JCToponRemoteSplashAdapter;

/**
 * ToponPro远程进程消息路由
 */
public class JCToponProRouter extends RemoteProvider {

    private static final RemoteCallbackHandler.Callback mToponProCallback = new RemoteCallbackHandler.Callback() {
        @Override
        public void receive(RemoteMessage remoteMessage) {
            Log.i("JCToponProRouter", "当前进程" + android.os.Process.myPid() + "=>receive msg: " + remoteMessage.toString());
            // Code 3 is the one startInitAdChannelSDK sends, so this branch completes the init
            // round trip by calling initToponProSDK with the same params JSON.
            if (remoteMessage.what == 3) {
                JCToponProInitAdapter.initToponProSDK(remoteMessage.msg);

            } else if (remoteMessage.what == 1) {
                //开屏广告请求
                String params = remoteMessage.msg;
                JCToponRemoteSplashAdapter.showSplash(RemoteCallbackHandler.getInstance().getContext(), params);

            } else if (remoteMessage.what == 4) {
                //插屏广告请求
                String adid = remoteMessage.msg;
                JCToponRemoteInterAdapter.requestInterAd(RemoteCallbackHandler.getInstance().getContext(), adid);

            } else if (remoteMessage.what == 2) {
                //插屏广告展示
                String adid = remoteMessage.msg;
                // Showing goes through a bearer activity started with the adid, separate from the
                // request handled under code 4.
                JCToponInterBearerActivity.start(RemoteCallbackHandler.getInstance().getContext(), adid);

            } else if (remoteMessage.what == 5) {
                //激励广告请求
                String adid = remoteMessage.msg;
                JCToponRemoteRewardVideoAdapter.requestRewardVideo(RemoteCallbackHandler.getInstance().getContext(), adid);

            } else if (remoteMessage.what == 7) {
                //激励广告展示
                String adid = remoteMessage.msg;
                JCToponRewardVideoBearerActivity.start(RemoteCallbackHandler.getInstance().getContext(), adid);

            } else if (remoteMessage.what == 9) {
                //原生广告请求
                String serverParams = remoteMessage.msg;
                // Code 9 is what JCToponLocalNativeAdapter sends: the server params with the adid
                // added. The remote adapter reads adid, areaId, width and height from it.
                JCToponRemoteNativeAdapter.requestNativeAd(RemoteCallbackHandler.getInstance().getContext(), serverParams);

            } else if (remoteMessage.what == 81) {
                //模板原生广告渲染
                String serverParams = remoteMessage.msg;
                // Code 81 renders an ad that an earlier code 9 request loaded, found by adid in
                // JCToponRemoteNativeAdapter's cache.
                JCToponRemoteNativeAdapter.renderExpressNative(serverParams);

            }
        }

        @Override
        public void receive(int what) {
        }
    };


    @Override
    public RemoteCallbackHandler.Callback registerRouterService() {
        Log.i("JCToponProRouter", "当前进程" + android.os.Process.myPid() + "=>registerRouterService");
        return mToponProCallback;
    }
}
