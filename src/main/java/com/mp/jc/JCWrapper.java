/*
 * Routes ad and payment calls from the rest of the program to ELVORIAProxy through static methods,
 * logging each call. Reward videos take the longest path: showRewardVideo stores the caller's
 * JCWrapperAction in a static field, makes sure the single ad listener exists and is registered,
 * and asks the proxy to show a video if one is ready. When the proxy later reports onRewarded, the
 * listener passes the flag through jcCallback to whichever action was stored last. Payments go to
 * the proxy with a listener that reports success to native code through OnPaySuccess.
 */
package com.mp.jc;

import android.util.Log;

import com.elvoria.plugin.ELVORIAProxy;
import com.elvoria.plugin.listener.JCProxyADListener;
import com.elvoria.plugin.listener.JCProxyPayListener;

/**
 * Static facade over ELVORIAProxy. All state is static, so the whole process shares one ad listener
 * and one pending reward callback.
 */
public class JCWrapper {

    private static final String TAG = JCWrapper.class.getSimpleName();

    /**
     * Holds the action from the most recent showRewardVideo call, and each new call replaces it,
     * so only the newest caller hears about a reward. It is read by the listener's onRewarded and
     * by jcCallback.
     */
    private static JCWrapperAction mJCWrapperAction;
    /**
     * 广告监听
     */
    private static JCProxyADListener sELVORIAListener;


    /**
     * 初始化监听
     */
    public static void initListener() {
        Log.i(TAG, "initSDK: ");
        // The listener is built only on the first call and registered with ELVORIAProxy at that
        // point. Later calls find the field set and do nothing, so the proxy keeps one listener
        // for the whole process. showVideo calls this before every reward video, so callers of
        // showRewardVideo need not call it first.
        if (sELVORIAListener == null) {
            sELVORIAListener = new JCProxyADListener() {
                /**
                 * 请求插页广告回调
                 * 插页广告请求成功
                 */
                @Override
                public void onRequestInterSuccess() {
                    // Every callback here except onRewarded only logs. Requests, shows, clicks and
                    // closes of interstitial, banner and video ads change no state in this class.
                    Log.i(TAG, "onRequestInterSuccess: ");
                }

                /**
                 * 请求插页广告回调
                 * 插页广告请求失败回调，返回失败信息
                 *
                 * @param error   失败回调
                 * @param message 错误信息
                 */
                @Override
                public void onRequestInterFailure(String error, String message) {
                    Log.i(TAG, "onRequestInterFailure: ");
                }

                /**
                 * 展示插页广告回调
                 * 插页广告展示成功
                 */
                @Override
                public void onShowInterSuccess() {
                    Log.i(TAG, "onShowInterSuccess: ");
                }

                /**
                 * 展示插页广告回调
                 * 展示插页广告失败回调，返回失败信息
                 *
                 * @param error   失败回调
                 * @param message 错误信息
                 */
                @Override
                public void onShowInterFailure(String error, String message) {
                    Log.i(TAG, "onShowInterFailure: ");
                }

                /**
                 * 插页视频展示成功回调
                 * 插页视频展示成功回调
                 */
                @Override
                public void onShowInterVideoSuccess() {
                    Log.i(TAG, "onShowInterVideoSuccess: ");
                }

                /**
                 * 插页视频展示失败回调
                 * 插页视频展示失败回调，返回失败信息
                 *
                 * @param error   失败原因
                 * @param message 错误信息
                 */
                @Override
                public void onShowInterVideoFailure(String error, String message) {
                    Log.i(TAG, "onShowInterVideoFailure: ");
                }

                /**
                 * 关闭插页广告时回调
                 * 插页广告关闭回调
                 *
                 * @param isClosed 关闭标志
                 */
                @Override
                public void onClosedInter(boolean isClosed) {
                    Log.i(TAG, "onClosedInter: ");
                }

                /**
                 * 插页广告点击回调
                 * 插页广告点击回调
                 */
                @Override
                public void onClickInter() {
                    Log.i(TAG, "onClickInter: ");
                }

                /**
                 * 请求Banner广告回调
                 * banner广告准备完成
                 */
                @Override
                public void onRequestBannerSuccess() {
                    Log.i(TAG, "onRequestBannerSuccess: ");

                }

                /**
                 * 请求Banner广告回调
                 * banner广告请求失败回调，返回失败信息
                 *
                 * @param error   失败原因
                 * @param message 错误信息
                 */
                @Override
                public void onRequestBannerFailure(String error, String message) {
                    Log.i(TAG, "onRequestBannerFailure: ");

                }

                /**
                 * 展示Banner广告回调
                 * banner广告展示
                 */
                @Override
                public void onShowBannerSuccess() {
                    Log.i(TAG, "onShowBannerSuccess: ");

                }

                /**
                 * 展示Banner广告回调
                 * banner广告展示失败回调，返回失败信息
                 *
                 * @param error   失败原因
                 * @param message 错误信息
                 */
                @Override
                public void onShowBannerFailure(String error, String message) {
                    Log.i(TAG, "onShowBannerFailure: ");

                }

                /**
                 * banner广告刷新回调
                 * banner广告刷新成功
                 */
                @Override
                public void onRefreshBannerSuccess() {
                    Log.i(TAG, "onRefreshBannerSuccess: ");

                }

                /**
                 * banner广告刷新回调
                 * banner广告刷新失败，返回失败信息
                 *
                 * @param error   失败原因
                 * @param message 错误信息
                 */
                @Override
                public void onRefreshBannerFailure(String error, String message) {
                    Log.i(TAG, "onRefreshBannerFailure: ");

                }

                /**
                 * 点击Banner广告回调
                 * banner广告点击回调
                 *
                 * @param message banner广告状态信息
                 */
                @Override
                public void onClickBanner(String message) {
                    Log.i(TAG, "onClickBanner: ");
                }

                /**
                 * 开始展示视频回调
                 * 视频广告展示成功
                 */
                @Override
                public void onShowVideoSuccess() {
                    Log.i(TAG, "onShowVideoSuccess: ");
                }

                /**
                 * 展示视频回调
                 * 视频广告展示失败
                 *
                 * @param error   失败原因
                 * @param message 错误信息
                 */
                @Override
                public void onShowVideoFailure(String error, String message) {
                    Log.i(TAG, "onShowVideoFailure: ");
                }

                /**
                 * 视频广告展示完成
                 */
                @Override
                public void onShowVideoEnd() {
                    Log.i(TAG, "onShowVideoEnd: ");
                }

                /**
                 * 请求视频广告回调
                 * 视频广告准备完成
                 */
                @Override
                public void onRequestVideoSuccess() {
                    Log.i(TAG, "onRequestVideoSuccess: ");
                }

                /**
                 * 视频广告请求失败回调
                 *
                 * @param error   错误信息
                 * @param message 失败错误信息
                 */
                @Override
                public void onRequestVideoFailure(String error, String message) {
                    Log.i(TAG, "onRequestVideoFailure: ");
                }

                /**
                 * 激励视频奖励回调
                 * @param isRewarded 是否获得奖励
                 */
                @Override
                public void onRewarded(boolean isRewarded) {
                    Log.i(TAG, "onRewarded: " + isRewarded);
                    // The reward flag is forwarded only when showVideo has stored an action. With
                    // none stored, the result is only logged.
                    if (mJCWrapperAction != null) {
                        Log.i(TAG, "onRewarded: mJCWrapperAction != null");
                        jcCallback(isRewarded);
                    }
                }

                /**
                 * 关闭视频广告
                 */
                @Override
                public void onVideoClosed() {
                    Log.i(TAG, "onVideoClosed: ");
                }

                /**
                 * 视频广告点击回调
                 */
                @Override
                public void onVideoClick() {
                    Log.i(TAG, "onVideoClick: ");
                }

            };
            // Registration sits inside the null check, so it runs once, right after the listener
            // is created.
            ELVORIAProxy.setProxyADListener(sELVORIAListener);
        }

    }

    /**
     * 判断是否可以展示插屏广告
     * 可以返回true，否则返回false
     *
     * @return true or false
     */
    public static boolean isInterReady() {
        Log.i(TAG, "isInterReady: ");
        // Asks the proxy directly. Unlike showRewardVideo, this does not register the listener
        // first.
        return ELVORIAProxy.isInterReady();
    }

    /**
     * 展示插屏广告
     */
    public static void showInter() {
        Log.i(TAG, "showInter: ");
        // Shows through the proxy without checking isInterReady, so callers that need the check
        // must call isInterReady themselves.
        ELVORIAProxy.showInter();
    }

    /**
     * 展示Banner广告
     */
    public static void showBanner() {
        Log.i(TAG, "showBanner: ");
        ELVORIAProxy.showBanner();
    }

    /**
     * 检测是否拥有激励视频
     *
     * @return true or false
     */
    public static boolean isRewardVideoReady() {
        // Queries the proxy once and logs the answer before returning it. showVideo uses this as
        // the gate for showing.
        boolean result = ELVORIAProxy.isRewardVideoReady();
        Log.i(TAG, "isRewardVideoReady: " + result);
        return result;
    }

    /**
     * 显示激励视频
     *
     * @param jcWrapperAction 自带了监听
     */
    public static void showRewardVideo(JCWrapperAction jcWrapperAction) {
        Log.i(TAG, "showRewardVideo: ");
        // Delegates to showVideo, which stores jcWrapperAction for the later onRewarded callback
        // before anything is shown.
        showVideo(jcWrapperAction);
    }

    /**
     * 发起支付请求
     *
     * @param productId 商品id
     * @param callback  支付监听
     */
    @Deprecated //支付
    public static void pay(String productId, JCProxyPayListener callback) {
        Log.i(TAG,"pay: ");
        // Passes the product ID and listener straight to the proxy. PayImpl is the caller in this
        // file, and it supplies a listener tied to the native success hook.
        ELVORIAProxy.pay(productId, callback);
    }

    /**
     * 支付成功
     * @param productId 商品id
     */
    public static native void OnPaySuccess(String productId);

    /**
     * 支付失败
     * @param productId 商品id
     */
    public static native void onPayFail(String productId);

    //支付实现
    public static void PayImpl(String productId) {
        // Builds a listener whose only active callback is onPaySuccess, which forwards the same
        // productId to the native OnPaySuccess. The start, failure and finish events are ignored
        // here.
        pay(productId, new JCProxyPayListener() {
            /**
             * 开始支付回调
             */
            @Override
            public void onPayStart() {
            }

            /**
             * 支付成功回调
             */
            @Override
            public void onPaySuccess() {
                // productId is captured from PayImpl's parameter, so the native side receives the
                // ID the payment was started with.
                OnPaySuccess(productId);
            }

            /**
             * 支付失败时回调
             */
            @Override
            public void onPayFailure() {
            }

            /**
             * 支付流程结束时回调
             */
            @Override
            public void onPayFinish() {
            }
        });
    }




    /**
     * Native广告
     */
     public static void showNativeAD(String arg) {
         Log.i(TAG, "showNativeAD: ");
         // The placement sent comes from getDefaultNativeID rather than from arg, so every call
         // targets the same fixed ID.
         ELVORIAProxy.showNativeAD(getDefaultNativeID());
    }


    public static void destroyNativeAD(String arg) {
        Log.i(TAG, "destroyNativeAD: ");
        // Uses the same fixed ID as showNativeAD, so this call addresses the placement that
        // showNativeAD requested.
        ELVORIAProxy.destroyNativeAD(getDefaultNativeID());
    }

    private static String getDefaultNativeID() {
        // The single source of the native placement ID, shared by the show and destroy calls.
        return "JC_Native_Trigger1";
    }

    /**
     * 展示视频广告
     *
     * @param _callback 回调函数
     */
    private static void showVideo(JCWrapperAction _callback) {
        // The action is stored before anything else so that an onRewarded arriving during or after
        // the show finds it.
        mJCWrapperAction = _callback;
        // Makes sure the listener is registered before showing. Without registration, onRewarded
        // would never reach jcCallback.
        initListener();
        // When no video is ready the method falls through. Nothing is shown and the action gets no
        // callback from this call, though it stays stored.
        if (isRewardVideoReady()) {
            Log.i(TAG, "showRewardVideo: ready");
            ELVORIAProxy.showRewardVideo();
            return;
        }
    }

    private static void jcCallback(boolean _result) {
        // This repeats the null check in onRewarded, so jcCallback does nothing when no action is
        // stored.
        if (mJCWrapperAction != null) {
            mJCWrapperAction.callback(_result);
        }

    }

}
