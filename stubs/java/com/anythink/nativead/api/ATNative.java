package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATBaseAd;
import com.anythink.core.api.AdError;

import java.util.Map;

/**
 * Stand-in for the TopOn ad SDK (no ad network is reached here).
 * Loads native ads of a placement; the local extra gives the ad's size in pixels
 * ("key_width", "key_height").
 */
public class ATNative extends ATBaseAd {

    private final ATNativeNetworkListener mListener;
    private Map<String, Object> mLocalExtra;
    private NativeAd mNativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        super(placementId);
        mListener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        mLocalExtra = localExtra;
    }

    public void makeAdRequest() {
        requestAd();
    }

    public NativeAd getNativeAd() {
        return mNativeAd;
    }

    @Override
    protected void onLoaded() {
        // Without setLocalExtra, or without both size keys, this throws, whereas TopOn treats the
        // local extra as optional.
        mNativeAd = new NativeAd("Ad " + mPlacementId, (Integer) mLocalExtra.get("key_width"),
                (Integer) mLocalExtra.get("key_height"));
        mListener.onNativeAdLoaded();
    }

    @Override
    protected void onLoadFail(AdError adError) {
        mListener.onNativeAdLoadFail(adError);
    }
}
