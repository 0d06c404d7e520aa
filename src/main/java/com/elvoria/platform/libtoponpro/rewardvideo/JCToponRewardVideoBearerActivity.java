/*
 * Hosts a reward video on the remote side: start launches this activity with the adid as an extra,
 * and onCreate passes itself and that adid to JCToponRemoteRewardVideoAdapter.showRewardVideo,
 * which either plays the video on it or finishes it.
 */
package com.elvoria.platform.libtoponpro.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 激励视频承载页: the remote process's screen that the reward video shows on.
 */
public class JCToponRewardVideoBearerActivity extends Activity {

    public static void start(Context context, String adid) {
        Intent intent = new Intent(context, JCToponRewardVideoBearerActivity.class);
        intent.putExtra("adid", adid);
        // NEW_TASK allows a context that is not an activity to start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JCToponRemoteRewardVideoAdapter.showRewardVideo(this, getIntent().getStringExtra("adid"));
    }
}
