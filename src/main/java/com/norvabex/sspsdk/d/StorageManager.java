/*
 * Keeps SDK strings in a private SharedPreferences file through one cached instance. getInstance
 * reuses the instance while the application context stays the same object and builds a new one
 * when it changes; writes use apply, so they are saved to disk in the background.
 */
package com.norvabex.sspsdk.d;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

/**
 * Key-value storage of the SDK, on SharedPreferences.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class StorageManager {
    private static final String PREFS_NAME = "sspsdk_storage";

    private static StorageManager instance;

    private final Context context;
    private final SharedPreferences prefs;

    private StorageManager(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * One instance per application context.
     */
    public static synchronized StorageManager getInstance(@NonNull Context context) {
        // Prefers the application context so the cached instance does not hold an activity, and
        // falls back to the given context when that is null.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Compared by identity, so a different context object, such as a new application in a
        // test, rebuilds the instance.
        if (instance == null || instance.context != appContext) {
            instance = new StorageManager(appContext);
        }
        return instance;
    }

    /**
     * @return the stored value, or null when the key is absent.
     */
    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once, so getString sees the new value before the
        // disk write finishes.
        prefs.edit().putString(key, value).apply();
    }
}
