package com.mbridge.msdk.foundation.tools;

import android.util.Log;

/**
 * Stand-in for the MBridge ad SDK's logging helper.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        // An exception's message may be null, which android.util.Log does not take.
        Log.d(tag, String.valueOf(msg));
    }
}
