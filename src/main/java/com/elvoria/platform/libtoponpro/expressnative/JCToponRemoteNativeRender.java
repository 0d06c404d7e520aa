/*
 * Supplies the remote-side native ad view: createView builds a centred TextView with white text on
 * a dark grey fill, and renderAdView puts the ad's title into that same view.
 */
package com.elvoria.platform.libtoponpro.expressnative;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.NativeAd;

/**
 * 模板原生广告 渲染: the ad's title, light on dark.
 */
public class JCToponRemoteNativeRender implements ATNativeAdRenderer {

    @Override
    public View createView(Context context) {
        TextView textView = new TextView(context);
        textView.setBackgroundColor(Color.rgb(40, 40, 40));
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * The cast assumes the view passed in was made by createView above.
     */
    @Override
    public void renderAdView(View view, NativeAd nativeAd) {
        ((TextView) view).setText(nativeAd.getTitle());
    }
}
