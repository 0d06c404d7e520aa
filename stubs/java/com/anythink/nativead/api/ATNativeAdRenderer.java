package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the TopOn ad SDK (no ad network is reached here).
 * The app's drawing of a native ad: its view, and the ad's content put into it.
 */
public interface ATNativeAdRenderer {

    View createView(Context context);

    void renderAdView(View view, NativeAd nativeAd);
}
