package com.elvoria.common.utils;

import android.util.Log;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 */
public class CommonLogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
