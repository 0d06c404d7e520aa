/*
 * Hosts an interstitial on the remote side: start launches this activity with the adid as an
 * extra, and onCreate hands itself and that adid to JCToponRemoteInterAdapter.showInterAd, which
 * either shows the ad on it or finishes it.
 */
package com.elvoria.platform.libtoponpro.inter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 插屏广告承载页: the remote process's screen that the interstitial shows on.
 */
public class JCToponInterBearerActivity extends Activity {

    public static void start(Context context, String adid) {
        Intent intent = new Intent(context, JCToponInterBearerActivity.class);
        intent.putExtra("adid", adid);
        // NEW_TASK lets a context that is not an activity, such as the application, start this
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JCToponRemoteInterAdapter.showInterAd(this, getIntent().getStringExtra("adid"));
    }
}
