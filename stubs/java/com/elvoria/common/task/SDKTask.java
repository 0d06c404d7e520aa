package com.elvoria.common.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 * Runs work on the main thread, posted to the main looper.
 */
public class SDKTask {

    private static final SDKTask INSTANCE = new SDKTask();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static SDKTask getInstance() {
        return INSTANCE;
    }

    public void runOnMainThread(Runnable runnable) {
        mMainHandler.post(runnable);
    }
}
