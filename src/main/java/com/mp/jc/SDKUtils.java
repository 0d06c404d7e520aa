/*
 * Provides shared Android helpers: finding the foreground Activity, checking for the main thread,
 * reading the JSON config asset and showing toasts. getActivity prefers the Activity stored by
 * setCurActivity and only otherwise searches the process's activity records by reflection.
 * getJSONObject builds on getAssetString, turning the raw asset text into a JSONObject or null.
 */
package com.mp.jc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKUtils {

    private static Activity sCurActivity;

    /**
     * Returns the cached Activity when set; the reflective result is not stored back, so each
     * uncached call repeats the search. Yields null when no record is unpaused or a caught
     * reflection exception occurs.
     */
    public static Activity getActivity() {
        if (sCurActivity != null) {
            return sCurActivity;
        }
        Activity curActivity = null;
        try {
            // Find the resumed activity through ActivityThread's internal activity records
            @SuppressLint("PrivateApi")
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            // The loop never stops at a match, so if two records report unpaused, the one iterated
            // last is returned.
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    curActivity = (Activity) activityField.get(activityRecord);
                }
            }
        }catch (ClassNotFoundException e){
            e.printStackTrace();
        }catch (NoSuchMethodException e){
            e.printStackTrace();
        }catch (IllegalAccessException e){
            e.printStackTrace();
        }catch (InvocationTargetException e){
            e.printStackTrace();
        }catch (NoSuchFieldException e){
            e.printStackTrace();
        }
        return curActivity;
    }

    /**
     * True only when the calling thread owns the main Looper.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Passing null clears the cache, so later getActivity calls fall back to reflection.
     */
    public static void setCurActivity(Activity curActivity) {
        sCurActivity = curActivity;
    }

    public static JSONObject getJSONObject(Context context) {
        String jsonString = getAssetString(context);
        // Empty text, from a missing or unreadable asset, skips parsing and yields null, as does a
        // JSONException.
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                // Every space is stripped, including those inside string values, so a value "a b"
                // parses as "ab".
                jsonString = jsonString.replaceAll("\n", "").replace(" ", "");
                return new JSONObject(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String getAssetString(Context context) {
        String json = "";
        // The config is the plain JSON asset jc_config.json; an absent one leaves "".
        try (InputStream in = context.getAssets().open("jc_config.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Bytes are gathered whole and decoded as UTF-8 only at the end, so a multibyte
            // character split across two reads still decodes correctly.
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            json = out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static void toast(Context context, String toast){
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
    }

    public static void exitDialog(Activity context) {

    }


    public static boolean checkActivity(String packageName) {
        return false;
    }
}
