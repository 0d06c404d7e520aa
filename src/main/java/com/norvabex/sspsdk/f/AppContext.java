/*
 * Finds the running application without a Context argument by calling
 * ActivityThread.currentApplication through reflection; any failure, such as the class or method
 * being absent, is logged and returns null.
 */
package com.norvabex.sspsdk.f;

import android.content.Context;
import android.support.annotation.RestrictTo;

/**
 * The application context, found without any set-up by the caller.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AppContext {

    private AppContext() {
    }

    /**
     * @return the current application, read from ActivityThread, or null if there is none.
     */
    public static Context get() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            // invoke gets null as its receiver because currentApplication is static.
            return (Context) activityThread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            Logger.error("get application context failed");
        }
        return null;
    }
}
