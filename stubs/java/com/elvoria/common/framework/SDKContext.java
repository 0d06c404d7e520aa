package com.elvoria.common.framework;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 * The application context and the game's main activity, set at the host's start.
 */
public class SDKContext {

    private static final SDKContext INSTANCE = new SDKContext();
    private Context mContext;
    private Activity mMainActivity;

    public static SDKContext getInstance() {
        return INSTANCE;
    }

    public void init(Activity mainActivity) {
        mMainActivity = mainActivity;
        mContext = mainActivity.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }

    public Activity getELVORIAMainActivity() {
        return mMainActivity;
    }
}
