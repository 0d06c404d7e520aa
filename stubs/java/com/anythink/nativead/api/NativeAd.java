package com.anythink.nativead.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;

/**
 * Stand-in for the TopOn ad SDK (no ad network is reached here).
 * A loaded native ad: drawn by the app's renderer at the requested size; once prepared it reports
 * its impression, and a click on its view, posted to the main looper.
 */
public class NativeAd {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final String mTitle;
    private final int mWidth;
    private final int mHeight;
    private ATNativeEventListener mListener;

    NativeAd(String title, int width, int height) {
        mTitle = title;
        mWidth = width;
        mHeight = height;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        mListener = listener;
    }

    public void renderAdView(ATNativeAdView adView, ATNativeAdRenderer renderer) {
        View view = renderer.createView(adView.getContext());
        renderer.renderAdView(view, this);
        adView.removeAllViews();
        adView.addView(view, new FrameLayout.LayoutParams(mWidth, mHeight));
    }

    public void prepare(final ATNativeAdView adView) {
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onAdClicked(adView, new ATAdInfo());
                    }
                });
            }
        });
        // The impression is posted at once, on screen or not, whereas TopOn reports it only when
        // the ad is actually seen.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onAdImpressed(adView, new ATAdInfo());
            }
        });
    }
}
