package com.elvoria.plugin;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.adapter.PluginInterAdapter;
import com.elvoria.base.api.adapter.PluginNativeAdapter;
import com.elvoria.base.api.adapter.PluginRewardVideoAdapter;
import com.elvoria.base.api.adapter.PluginSDKAdapter;
import com.elvoria.base.api.adapter.PluginSplashAdapter;
import com.elvoria.base.api.agent.PluginNativeAgent;
import com.elvoria.base.api.callback.ChannelInterEventListener;
import com.elvoria.base.api.callback.ChannelNativeEventListener;
import com.elvoria.base.api.callback.ChannelNativeLoadListener;
import com.elvoria.base.api.callback.ChannelRewardVideoEventListener;
import com.elvoria.base.api.callback.ChannelSDKNotifyInterface;
import com.elvoria.base.api.callback.ChannelSplashEventListener;
import com.elvoria.common.aidl.LocalClient;
import com.elvoria.common.aidl.RemoteCallbackHandler;
import com.elvoria.common.aidl.RemoteNativeViewSaver;
import com.elvoria.common.framework.SDKContext;
import com.elvoria.common.utils.CommonLogUtil;
import com.elvoria.common.utils.CommonUtil;
import com.elvoria.framework.core.plugin.PluginInterAdapterManager;
import com.elvoria.framework.core.plugin.PluginNativeAdapterManager;
import com.elvoria.framework.core.plugin.PluginRewardVideoAdapterManager;
import com.elvoria.framework.core.plugin.PluginSDKAdapterManager;
import com.elvoria.framework.core.plugin.PluginSplashAdapterManager;
import com.elvoria.platform.libtoponpro.JCToponProAdHelper;
import com.elvoria.platform.libtoponpro.JCToponProRouter;
import com.elvoria.platform.mimo.JCMimoActivityAdapter;
import com.elvoria.plugin.listener.JCProxyADListener;
import com.elvoria.plugin.listener.JCProxyPayListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 * The game's entry: {@link #init} starts the TopOn and Mi plug-ins; the ad calls are routed to the
 * TopOn adapters and their channel events turned into JCProxyADListener calls. pay is a billing
 * stand-in that answers unpaid.
 */
public class ELVORIAProxy {

    private static final String TAG = "ELVORIAProxy";
    private static JCProxyADListener sADListener;
    private static JSONObject sSettings = new JSONObject();
    private static JCChannel sChannel;
    private static boolean sPaid;
    private static final Map<String, PluginNativeAgent> sNativeAgents = new HashMap<>();

    /**
     * The host's start, called from the game's main activity onCreate. settings: TopOn "appid" and
     * "appkey"; placement ids "splash", "inter", "reward" and "native"; the native ad's "width"
     * and "height" in dp.
     */
    public static void init(Activity activity, JSONObject settings) {
        sSettings = settings;
        sChannel = null;
        SDKContext.getInstance().init(activity);
        LocalClient.connect(activity);
        JCToponProAdHelper.initSDK(activity);
        RemoteCallbackHandler.getInstance().registerCallback(new JCToponProRouter().registerRouterService());
        for (PluginSDKAdapter adapter : new ArrayList<>(PluginSDKAdapterManager.Companion.getSDKAdapterMap().values())) {
            adapter.startInitAdChannelSDK(settings.toString(), sSDKNotify);
        }
        JCMimoActivityAdapter.getInstance().onCreate(null);
    }

    public static void setProxyADListener(JCProxyADListener listener) {
        sADListener = listener;
    }

    public static boolean isInterReady() {
        PluginInterAdapter adapter = PluginInterAdapterManager.Companion.getInterAdapterMap().get(sChannel);
        return adapter != null && adapter.isWork() && adapter.isInterReady(sSettings.optString("inter"));
    }

    public static void showInter() {
        if (isInterReady()) {
            PluginInterAdapterManager.Companion.getInterAdapterMap().get(sChannel).showInter(sSettings.optString("inter"));
        } else if (sADListener != null) {
            sADListener.onShowInterFailure("-1", "inter is not ready");
        }
    }

    /**
     * No channel plug-in here serves banners.
     */
    public static void showBanner() {
        if (sADListener != null) {
            sADListener.onShowBannerFailure("-1", "no banner adapter");
        }
    }

    public static boolean isRewardVideoReady() {
        PluginRewardVideoAdapter adapter = PluginRewardVideoAdapterManager.Companion.getRewardVideoAdapterMap().get(sChannel);
        return adapter != null && adapter.isWork() && adapter.isRewardVideoReady(sSettings.optString("reward"));
    }

    public static void showRewardVideo() {
        if (isRewardVideoReady()) {
            PluginRewardVideoAdapterManager.Companion.getRewardVideoAdapterMap().get(sChannel).showRewardVideo(sSettings.optString("reward"));
        } else if (sADListener != null) {
            sADListener.onShowVideoFailure("-1", "reward video is not ready");
        }
    }

    /**
     * Requests the native ad and, once loaded, shows it in a container of the settings' size at
     * the bottom of the main activity, kept for areaId.
     */
    public static void showNativeAD(final String areaId) {
        PluginNativeAdapter adapter = PluginNativeAdapterManager.Companion.getNativeAdapterMap().get(sChannel);
        if (adapter == null || !adapter.isWork()) {
            CommonLogUtil.i(TAG, "native ad: channel not ready");
            return;
        }
        final int width = sSettings.optInt("width");
        final int height = sSettings.optInt("height");
        JSONObject params = new JSONObject();
        try {
            params.put("areaId", areaId).put("width", width).put("height", height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.requestNativeAd(sSettings.optString("native"), params.toString(), "", new ChannelNativeLoadListener() {
            @Override
            public void sendChannelRequestSuccess(PluginNativeAgent agent) {
                destroyNativeAD(areaId);
                Activity activity = SDKContext.getInstance().getELVORIAMainActivity();
                FrameLayout container = new FrameLayout(activity);
                activity.addContentView(container, new FrameLayout.LayoutParams(CommonUtil.dip2px(activity, width),
                        CommonUtil.dip2px(activity, height), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
                RemoteNativeViewSaver.saveRemoteNativeContent(areaId, container, new Integer[]{width, height});
                sNativeAgents.put(areaId, agent);
                agent.render(sNativeEventListener);
            }

            @Override
            public void sendChannelRequestFailure(PluginNativeAdapter adapter, String errorCode, String errorMsg) {
                CommonLogUtil.i(TAG, "native request failure: " + errorCode + " " + errorMsg);
            }
        });
    }

    public static void destroyNativeAD(String areaId) {
        PluginNativeAgent agent = sNativeAgents.remove(areaId);
        if (agent != null) {
            agent.destroy();
        }
        ViewGroup container = RemoteNativeViewSaver.removeRemoteNativeContent(areaId);
        if (container != null && container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }

    /**
     * Billing stand-in: answers unpaid unless a test's own call set it to pay.
     */
    public static void pay(String productId, JCProxyPayListener listener) {
        CommonLogUtil.i(TAG, "pay: " + productId + " paid=" + sPaid);
        listener.onPayStart();
        if (sPaid) {
            listener.onPaySuccess();
        } else {
            listener.onPayFailure();
        }
        listener.onPayFinish();
    }

    public static void setPaidForTest(boolean paid) {
        sPaid = paid;
    }

    private static void requestInter() {
        PluginInterAdapter adapter = PluginInterAdapterManager.Companion.getInterAdapterMap().get(sChannel);
        if (adapter != null && adapter.isWork()) {
            adapter.requestInterAd(sSettings.optString("inter"), sInterListener);
        }
    }

    private static void requestRewardVideo() {
        PluginRewardVideoAdapter adapter = PluginRewardVideoAdapterManager.Companion.getRewardVideoAdapterMap().get(sChannel);
        if (adapter != null && adapter.isWork()) {
            adapter.requestRewardVideo(sSettings.optString("reward"), sRewardVideoListener);
        }
    }

    /**
     * Once the channel is up: preloads the interstitial and reward video, then shows the splash.
     */
    private static final ChannelSDKNotifyInterface sSDKNotify = new ChannelSDKNotifyInterface() {
        @Override
        public void sendChannelSDKInitSuccessCallback(PluginSDKAdapter pluginSDKAdapter) {
            CommonLogUtil.i(TAG, "channel up: " + pluginSDKAdapter.getAdChannel());
            sChannel = pluginSDKAdapter.getAdChannel();
            requestInter();
            requestRewardVideo();
            PluginSplashAdapter splashAdapter = PluginSplashAdapterManager.Companion.getSplashAdapterMap().get(sChannel);
            if (splashAdapter != null) {
                splashAdapter.showSplash(sSettings.optString("splash"), "", "", sSplashListener);
            }
        }

        @Override
        public void sendChannelSDKInitFailureCallback(String errorCode, String errorMsg) {
            CommonLogUtil.i(TAG, "channel init failure: " + errorCode + " " + errorMsg);
        }
    };

    private static final ChannelSplashEventListener sSplashListener = new ChannelSplashEventListener() {
        @Override
        public void sendChannelShowSuccess(PluginSplashAdapter adapter) {
            CommonLogUtil.i(TAG, "splash shown");
        }

        @Override
        public void sendChannelShowFailure(PluginSplashAdapter adapter, String errorCode, String errorMsg) {
            CommonLogUtil.i(TAG, "splash failure: " + errorCode + " " + errorMsg);
        }

        @Override
        public void sendChannelClick(PluginSplashAdapter adapter) {
            CommonLogUtil.i(TAG, "splash clicked");
        }

        @Override
        public void sendChannelClose(PluginSplashAdapter adapter) {
            CommonLogUtil.i(TAG, "splash closed");
        }
    };

    private static final ChannelNativeEventListener sNativeEventListener = new ChannelNativeEventListener() {
        @Override
        public void sendChannelShowSuccess(PluginNativeAgent agent) {
            CommonLogUtil.i(TAG, "native shown");
        }

        @Override
        public void sendChannelShowFailure(PluginNativeAgent agent, String errorCode, String errorMsg) {
            CommonLogUtil.i(TAG, "native failure: " + errorCode + " " + errorMsg);
        }

        @Override
        public void sendChannelClick(PluginNativeAgent agent) {
            CommonLogUtil.i(TAG, "native clicked");
        }
    };

    private static final ChannelInterEventListener sInterListener = new ChannelInterEventListener() {
        @Override
        public void sendChannelRequestSuccess(PluginInterAdapter adapter) {
            if (sADListener != null) {
                sADListener.onRequestInterSuccess();
            }
        }

        @Override
        public void sendChannelRequestFailure(PluginInterAdapter adapter, String errorCode, String errorMsg) {
            if (sADListener != null) {
                sADListener.onRequestInterFailure(errorCode, errorMsg);
            }
        }

        @Override
        public void sendChannelShowSuccess(PluginInterAdapter adapter) {
            if (sADListener != null) {
                sADListener.onShowInterSuccess();
            }
        }

        @Override
        public void sendChannelClick(PluginInterAdapter adapter) {
            if (sADListener != null) {
                sADListener.onClickInter();
            }
        }

        @Override
        public void sendChannelClose(PluginInterAdapter adapter) {
            if (sADListener != null) {
                sADListener.onClosedInter(true);
            }
            requestInter();
        }
    };

    private static final ChannelRewardVideoEventListener sRewardVideoListener = new ChannelRewardVideoEventListener() {
        @Override
        public void sendChannelRequestSuccess(PluginRewardVideoAdapter adapter) {
            if (sADListener != null) {
                sADListener.onRequestVideoSuccess();
            }
        }

        @Override
        public void sendChannelRequestFailure(PluginRewardVideoAdapter adapter, String errorCode, String errorMsg) {
            if (sADListener != null) {
                sADListener.onRequestVideoFailure(errorCode, errorMsg);
            }
        }

        @Override
        public void sendChannelShowSuccess(PluginRewardVideoAdapter adapter) {
            if (sADListener != null) {
                sADListener.onShowVideoSuccess();
            }
        }

        @Override
        public void sendChannelVideoEnd(PluginRewardVideoAdapter adapter) {
            if (sADListener != null) {
                sADListener.onShowVideoEnd();
            }
        }

        @Override
        public void sendChannelReward(PluginRewardVideoAdapter adapter) {
            if (sADListener != null) {
                sADListener.onRewarded(true);
            }
        }

        @Override
        public void sendChannelClick(PluginRewardVideoAdapter adapter) {
            if (sADListener != null) {
                sADListener.onVideoClick();
            }
        }

        @Override
        public void sendChannelClose(PluginRewardVideoAdapter adapter) {
            if (sADListener != null) {
                sADListener.onVideoClosed();
            }
            requestRewardVideo();
        }
    };
}
