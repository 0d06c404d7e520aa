package com.anythink.core.api;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the TopOn ad SDK (no ad network is reached here).
 * What its ads share: an ad loads for a non-empty placement id and fails with an AdError for an
 * empty one. Shown, a full-screen ad is a view over the activity that the user can click (tag
 * "ad") and close (tag "close"). Every event is posted to the main looper.
 */
public abstract class ATBaseAd {

    protected static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected final String mPlacementId;
    private boolean mReady;

    protected ATBaseAd(String placementId) {
        mPlacementId = placementId;
    }

    public boolean isAdReady() {
        return mReady;
    }

    /**
     * Any non-empty placement id loads at once with no request made, and an empty one always fails
     * with code 4001, whereas TopOn asks its ad networks and can also fail for other reasons such
     * as no fill.
     */
    protected void requestAd() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mPlacementId)) {
                    onLoadFail(new AdError("4001", "placement id is empty"));
                } else {
                    mReady = true;
                    onLoaded();
                }
            }
        });
    }

    /**
     * Draws a plain view of its own over the activity's content, where TopOn shows the ad
     * network's creative.
     */
    protected void showAd(Activity activity) {
        mReady = false;
        final FrameLayout adView = new FrameLayout(activity);
        adView.setBackgroundColor(Color.rgb(20, 40, 90));
        TextView content = new TextView(activity);
        content.setText("Ad " + mPlacementId);
        content.setTextColor(Color.WHITE);
        content.setGravity(Gravity.CENTER);
        content.setTag("ad");
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post(0);
            }
        });
        Button close = new Button(activity);
        close.setText("Close");
        close.setTag("close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) adView.getParent()).removeView(adView);
                post(1);
            }
        });
        adView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adView.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        activity.addContentView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        post(2);
    }

    /**
     * Posts a shown ad's event: 0 clicked, 1 closed, 2 shown.
     */
    private void post(final int event) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (event == 0) {
                    onClicked();
                } else if (event == 1) {
                    onClosed();
                } else {
                    onShown();
                }
            }
        });
    }

    protected abstract void onLoaded();

    protected abstract void onLoadFail(AdError adError);

    protected void onShown() {
    }

    protected void onClicked() {
    }

    protected void onClosed() {
    }
}
