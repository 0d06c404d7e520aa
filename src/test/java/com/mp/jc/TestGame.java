/*
 * Starts the game inside Robolectric and drives it: default settings, a start that runs the plugin
 * init and then the wrapper's listener setup, looper idling, clicks on tagged views, building the
 * activities the code starts, and reading the wrapper's listener events from the log.
 */
package com.mp.jc;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elvoria.plugin.ELVORIAProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the game in tests: its main activity makes the host's start call.
 */
public final class TestGame {

    /**
     * Default settings; tests change a key with put, which replaces the value, as with "appkey"
     * set to "".
     */
    public static JSONObject settings() throws JSONException {
        return new JSONObject().put("appid", "app_1").put("appkey", "key_1").put("splash", "splash_1")
                .put("inter", "inter_1").put("reward", "reward_1").put("native", "native_1")
                .put("width", 320).put("height", 50);
    }

    public static Activity start(JSONObject settings) {
        // Clears earlier logs so heard() and other log checks see only this start.
        ShadowLog.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ELVORIAProxy.init(activity, settings);
        JCWrapper.initListener();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    public static void click(Activity activity, String tag) {
        // The first view with the tag is clicked, then the looper runs the click's effects; a
        // missing tag gives a NullPointerException.
        activity.getWindow().getDecorView().findViewWithTag(tag).performClick();
        idle();
    }

    /** The activity the code last started, as the system would create it. */
    public static <T extends Activity> T started(Class<T> type) {
        // Takes the next recorded start intent, so each call moves on to a later start.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** What JCWrapper's ad listener heard, in order. */
    public static List<String> heard() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JCWrapper")) {
            // A message such as "onClickInter: " becomes "onClickInter"; every ": " is removed,
            // not only the last.
            events.add(item.msg.replace(": ", "").trim());
        }
        return events;
    }
}
