/*
 * Sends SDK log lines to android.util.Log, either under the fixed "sspsdk" tag or, for the varargs
 * debug, under a tag the caller names.
 */
package com.norvabex.sspsdk.f;

import android.support.annotation.RestrictTo;
import android.util.Log;

/**
 * Logging for the SDK, through android.util.Log under one tag.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class Logger {
    private static final String TAG = "sspsdk";

    private Logger() {
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * Logs the parts joined together under the given tag.
     */
    public static void debug(String tag, String... parts) {
        // Parts are joined with no separator: ("id=", "7") logs "id=7", and no parts logs an empty
        // message.
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        Log.d(tag, sb.toString());
    }
}
