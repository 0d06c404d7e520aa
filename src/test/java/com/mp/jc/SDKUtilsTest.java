/*
 * Checks SDKUtils' static helpers: config parsing from an asset, the current-activity lookup, the
 * main-thread check and toasts.
 */
package com.mp.jc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SDKUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // The set activity is static state, so it is cleared to let getActivity fall back to the
        // resumed one in later tests.
        SDKUtils.setCurActivity(null);
    }

    @Test
    public void getJSONObjectParsesConfigAsset() {
        JSONObject config = SDKUtils.getJSONObject(context);
        // Values come from the config asset bundled with the tests.
        assertEquals("jc_demo_app", config.optString("aid"));
        assertEquals(30, config.optInt("interval"));
    }

    @Test
    public void absentConfigAssetGivesNull() {
        Context noConfig = new ContextWrapper(context) {
            @Override
            public AssetManager getAssets() {
                // The system's assets have no config file, so the parse gives null instead of
                // throwing.
                return Resources.getSystem().getAssets();
            }
        };
        assertNull(SDKUtils.getJSONObject(noConfig));
    }

    @Test
    public void getActivityGivesSetOneElseResumedOne() {
        // setup() resumes this activity, and with none set getActivity returns it.
        Activity resumed = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(resumed, SDKUtils.getActivity());
        // Built without setup(), so it is never resumed; getActivity still returns it once set.
        Activity set = Robolectric.buildActivity(Activity.class).get();
        SDKUtils.setCurActivity(set);
        assertSame(set, SDKUtils.getActivity());
    }

    @Test
    public void isMainThreadOnlyOnMainLooperThread() throws InterruptedException {
        assertTrue(SDKUtils.isMainThread());
        // Starts true so a false can only come from the worker's call; join makes that write
        // visible here.
        AtomicBoolean onWorker = new AtomicBoolean(true);
        Thread worker = new Thread(() -> onWorker.set(SDKUtils.isMainThread()));
        worker.start();
        worker.join();
        assertFalse(onWorker.get());
    }

    @Test
    public void toastShowsText() {
        SDKUtils.toast(context, "hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }
}
