/*
 * Loads and renders Topon native ads on the receiving side of the message channel. Each outcome
 * goes back as a ClientMessage whose body getMsgJSONObject builds around the adid. requestNativeAd
 * keeps one ATNative per adid in ATNatives and reports 41 on load or 48 on failure.
 * renderExpressNative then finds the loaded ad by adid and the target container and size by
 * areaId, and handleATNative attaches the ad view on the main thread. A render must follow a
 * successful load for the same adid; otherwise it reports 50.
 */
package com.elvoria.platform.libtoponpro.expressnative;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.elvoria.common.aidl.ClientMessage;
import com.elvoria.common.aidl.RemoteCallbackHandler;
import com.elvoria.common.aidl.RemoteNativeViewSaver;
import com.elvoria.common.task.SDKTask;
import com.elvoria.common.utils.CommonLogUtil;
import com.elvoria.common.utils.CommonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Topon Pro 模板渲染原生广告
 */
public class JCToponRemoteNativeAdapter {
    /**
     * One ATNative per adid, created on the first request and reused afterwards; entries are never
     * removed in this class.
     */
    private final static Map<String, ATNative> ATNatives = new HashMap<>();
    /**
     * The areaId of the latest request for each adid, which the load listener reports.
     */
    private final static Map<String, String> AreaIds = new HashMap<>();


    /**
     * Native广告请求
     *
     * @param context
     * @param pServerParams
     */
    public static void requestNativeAd(Context context, String pServerParams) {
        try {
            JSONObject json = new JSONObject(pServerParams);
            String adid = json.optString("adid");
            String areaId = json.optString("areaId");
            // Sizes are read as dp and converted with CommonUtil.dip2px before the positivity
            // check, so the check applies to pixel values.
            final int width = CommonUtil.dip2px(context, json.optInt("width"));
            final int height = CommonUtil.dip2px(context, json.optInt("height"));
            // A bad size is answered with 48 and code 100002, the same reply code a load failure
            // uses, so the local side treats it as a failed request.
            if (width <= 0 || height <= 0) {
                RemoteCallbackHandler.getInstance().postMsg(
                        new ClientMessage(
                                48,
                                getMsgJSONObject(adid, "100002", "topon native size error").toString()
                        )
                );
                return;
            }

            // Recorded before the cache check, so both the first call and later ones leave the
            // latest areaId for the load listener to echo.
            AreaIds.put(adid, areaId);
            ATNative atNative = ATNatives.get(adid);
            // Cache hit: only the pixel size is updated before a new request is made. The load
            // listener stays the one created on the first call and reads the areaId stored above.
            if (null != atNative) {
                Map<String, Object> localExtra = new HashMap<>();
                localExtra.put("key_width", width);
                localExtra.put("key_height", height);
                atNative.setLocalExtra(localExtra);
                atNative.makeAdRequest();
                return;
            }
            // This listener captures the adid of the call that created the instance.
            atNative = new ATNative(context, adid, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    try {
                        JSONObject result = getMsgJSONObject(adid, null, null);
                        // Reads AreaIds at load time rather than using an areaId captured at
                        // creation, so a later request with a new areaId for the same adid reports
                        // the newer one.
                        result.put("areaId", AreaIds.get(adid));
                        RemoteCallbackHandler.getInstance().postMsg(new ClientMessage(41, result.toString()));
                    } catch (JSONException e) {
                        // A JSON error here drops the reply, so no 41 is sent for this load.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    RemoteCallbackHandler.getInstance().postMsg(
                            new ClientMessage(
                                    48,
                                    getMsgJSONObject(adid, adError.getCode(), adError.getPlatformMSG()).toString()
                            )
                    );
                }
            });

            // Caching first makes the nested call below take the cache branch and return, so the
            // recursion is one level deep. For example, the first request for adid A creates and
            // caches A's ATNative; the nested call then sets key_width and key_height and calls
            // makeAdRequest.
            ATNatives.put(adid, atNative);

            // 缓存后再次调用，走已有ATNative的请求分支
            requestNativeAd(context, pServerParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Native广告渲染
     */
    public static void renderExpressNative(String params) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            final String areaId = jsonObject.optString("areaId");
            final String adid = jsonObject.optString("adid");
            // The container and its size are looked up by areaId from RemoteNativeViewSaver, which
            // must hold them before code 81 arrives. A missing container gives reply 50 with
            // 10001.
            final ViewGroup nativeParent = RemoteNativeViewSaver.getRemoteNativeContent(areaId);
            if (null == nativeParent) {
                RemoteCallbackHandler.getInstance().postMsg(
                        new ClientMessage(
                                50,
                                getMsgJSONObject(adid, "10001", "Topon NativeParent is null.").toString()
                        )
                );
                return;
            }

            Integer[] size = RemoteNativeViewSaver.getRemoteNativeSize(areaId);
            // size[0] is the width and size[1] the height, in the units the saver stores. They are
            // passed to handleATNative only to be echoed in the impression reply.
            final int width = size[0];
            final int height = size[1];

            final ATNative atNative = ATNatives.get(adid);
            if (null == atNative) {
                RemoteCallbackHandler.getInstance().postMsg(
                        new ClientMessage(
                                50,
                                getMsgJSONObject(adid, "10001", "Topon ATNative is null.").toString()
                        )
                );
                return;
            }

            // Adding views must happen on the main thread, so the rendering is posted there; the
            // lookups above run on the calling thread.
            SDKTask.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    handleATNative(RemoteCallbackHandler.getInstance().getContext(), adid, atNative, nativeParent, areaId, width, height);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理渲染逻辑
     *
     * @param context
     * @param adid
     * @param atNative
     * @param nativeParent
     * @param areaId
     * @param width
     * @param height
     */
    private static void handleATNative(final Context context,
                                       final String adid,
                                       ATNative atNative,
                                       ViewGroup nativeParent,
                                       final String areaId,
                                       final int width,
                                       final int height) {
        // A null ad is reported as 50 with 10002, which tells it apart from the missing-container
        // and missing-ATNative cases that use 10001.
        NativeAd nativeAd = atNative.getNativeAd();
        if (null == nativeAd) {
            RemoteCallbackHandler.getInstance().postMsg(
                    new ClientMessage(
                            50,
                            getMsgJSONObject(adid, "10002", "Topon NativeAd is null.").toString()
                    )
            );
            return;
        }
        // Each event is forwarded with its own code: 49 for impression, which also carries areaId,
        // width and height; 53 for click; 54, 55 and 56 for video start, end and progress.
        // Progress values themselves are not sent.
        nativeAd.setNativeEventListener(new ATNativeEventListener() {
            @Override
            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                CommonLogUtil.i("JCExtra:", "onAdImpressed==>" + adid);
                JSONObject jsonObject = getMsgJSONObject(adid, null, null);
                try {
                    jsonObject.put("areaId", areaId);
                    jsonObject.put("width", width);
                    jsonObject.put("height", height);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RemoteCallbackHandler.getInstance().postMsg(
                        new ClientMessage(49, jsonObject.toString())
                );
            }

            @Override
            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                CommonLogUtil.i("JCExtra:", "onAdClicked");
                RemoteCallbackHandler.getInstance().postMsg(
                        new ClientMessage(53, getMsgJSONObject(adid, null, null).toString())
                );
            }

            @Override
            public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                CommonLogUtil.i("JCExtra:", "onAdVideoStart");
                RemoteCallbackHandler.getInstance().postMsg(
                        new ClientMessage(54, getMsgJSONObject(adid, null, null).toString())
                );
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                CommonLogUtil.i("JCExtra:", "onAdVideoEnd");
                RemoteCallbackHandler.getInstance().postMsg(
                        new ClientMessage(55, getMsgJSONObject(adid, null, null).toString())
                );
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int progress) {
                CommonLogUtil.i("JCExtra:", "onAdVideoProgress");
                RemoteCallbackHandler.getInstance().postMsg(
                        new ClientMessage(56, getMsgJSONObject(adid, null, null).toString())
                );
            }
        });

        ATNativeAdView atNativeAdView = new ATNativeAdView(context);
        removeViewFromParent(atNativeAdView);
        JCToponRemoteNativeRender nativeAdRender = new JCToponRemoteNativeRender();
        nativeAd.renderAdView(atNativeAdView, nativeAdRender);
        nativeAd.prepare(atNativeAdView);
        // Clearing the container first leaves only this ad's view in it, so a repeated render for
        // the same areaId replaces the previous ad instead of stacking.
        nativeParent.removeAllViews();
        nativeParent.addView(atNativeAdView);
    }

    /**
     * 获取Msg数据封装
     *
     * @param adid
     * @param errorCode
     * @param errorMsg
     * @return
     */
    public static JSONObject getMsgJSONObject(String adid, String errorCode, String errorMsg) {
        // Every message body carries the adid. errorCode and errorMsg are added only when
        // non-empty, so success replies pass null for both and contain just the adid, e.g.
        // {"adid":"A"}.
        JSONObject msgJSONObject = new JSONObject();
        try {
            msgJSONObject.put("adid", adid);
            if (!TextUtils.isEmpty(errorCode)) {
                msgJSONObject.put("errorCode", errorCode);
            }
            if (!TextUtils.isEmpty(errorMsg)) {
                msgJSONObject.put("errorMsg", errorMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msgJSONObject;
    }

    /**
     * 从父容器里删除View
     *
     * @param view
     */
    private static void removeViewFromParent(View view) {
        // Does nothing for a null view or one without a parent.
        if (view != null && view.getParent() != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
    }
}
