/*
 * Runs the SDK end to end in one JUnit test under Robolectric. It builds a host activity that
 * initialises the ad proxy, then walks the interstitial, reward video, banner, native and payment
 * calls through JCWrapper. After each asynchronous step it idles the main looper with
 * TestGame.idle, so messages posted between the local and remote sides arrive before the next
 * check. Output goes to stdout, and each print first replays any new JCWrapper log lines, so the
 * listener's reports appear next to the step that caused them.
 */
package com.mp.jc.example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.elvoria.common.aidl.RemoteNativeViewSaver;
import com.elvoria.platform.libtoponpro.JCToponProAdHelper;
import com.elvoria.platform.libtoponpro.inter.JCToponInterBearerActivity;
import com.elvoria.platform.libtoponpro.rewardvideo.JCToponRewardVideoBearerActivity;
import com.elvoria.plugin.ELVORIAProxy;
import com.mp.jc.JCWrapper;
import com.mp.jc.JCWrapperAction;
import com.mp.jc.SDKUtils;
import com.mp.jc.TestGame;

import java.time.Duration;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The example, run under Robolectric: a stand-in for the game's main activity, which makes the
 * host's start call with the TopOn app id and key of the game's jc_config.json, then calls
 * JCWrapper's jobs and prints what comes back. Ads are the TopOn stand-in's; the user's taps and
 * the system's activity starts are played here.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    /**
     * Index of the first JCWrapper log entry not yet printed; it only grows, so no log line is
     * printed twice across print calls.
     */
    private int mHeard;

    /** The game's main activity. */
    public static class GameActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The app id and key are read from SDKUtils' JSON config under the keys aid and akey.
            JSONObject config = SDKUtils.getJSONObject(this);
            try {
                // Besides the credentials, init gets the splash, inter, reward and native unit
                // names and a 320 by 50 size.
                ELVORIAProxy.init(this, new JSONObject().put("appid", config.optString("aid"))
                        .put("appkey", config.optString("akey")).put("splash", "splash_demo")
                        .put("inter", "inter_demo").put("reward", "reward_demo").put("native", "native_demo")
                        .put("width", 320).put("height", 50));
            } catch (JSONException e) {
                // None of these puts can fail with these literal keys and values, so the checked
                // exception is only rethrown unchecked.
                throw new IllegalStateException(e);
            }
            // Runs after ELVORIAProxy.init in the same onCreate.
            JCWrapper.initListener();
        }
    }

    @Test
    public void play() {
        // The jc.engine.lib property must name an absolute library path, as System.load requires,
        // or the run stops here.
        System.load(System.getProperty("jc.engine.lib"));
        // setup drives the activity through create, start and resume, so GameActivity.onCreate has
        // already run when get returns.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Lets work queued on the main looper run before the init flag is read.
        TestGame.idle();
        print("channel initialised: " + JCToponProAdHelper.isInited);
        TestGame.click(game, "close");

        print("isInterReady: " + JCWrapper.isInterReady());
        JCWrapper.showInter();
        TestGame.idle();
        // showInter starts the bearer activity through the system; started fetches that instance,
        // and tapping close ends the ad, whose close handler finishes the bearer.
        TestGame.click(TestGame.started(JCToponInterBearerActivity.class), "close");

        print("isRewardVideoReady: " + JCWrapper.isRewardVideoReady());
        JCWrapper.showRewardVideo(new JCWrapperAction() {
            @Override
            public void callback(boolean result) {
                print("reward callback: " + result);
            }
        });
        TestGame.idle();
        Activity bearer = TestGame.started(JCToponRewardVideoBearerActivity.class);
        // Advances the looper clock by the video's play length so the timed play events fire
        // before close is tapped.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ATRewardVideoAd.VIDEO_MILLIS));
        TestGame.click(bearer, "close");

        JCWrapper.showBanner();
        // The same empty id is passed to showNativeAD and destroyNativeAD; the area is read back
        // under the key JC_Native_Trigger1.
        JCWrapper.showNativeAD("");
        TestGame.idle();
        // Child 0 is the view the remote render drew into the area's container.
        print("native ad area holds: " + RemoteNativeViewSaver.getRemoteNativeContent("JC_Native_Trigger1").getChildAt(0));
        JCWrapper.destroyNativeAD("");
        // Read again after destroy to print what the area holds at that point.
        print("native ad area after destroy: " + RemoteNativeViewSaver.getRemoteNativeContent("JC_Native_Trigger1"));

        JCWrapper.PayImpl("gem_100");
        print("paid gem_100 (the billing stand-in answers unpaid, so the engine heard nothing)");
    }

    /** Prints what JCWrapper's listener heard since the last line, then the line. */
    private void print(String line) {
        List<ShadowLog.LogItem> heard = ShadowLog.getLogsForTag("JCWrapper");
        // The loop starts at mHeard rather than zero, so only entries added since the previous
        // print are written.
        for (; mHeard < heard.size(); mHeard++) {
            System.out.println("  [JCWrapper] " + heard.get(mHeard).msg);
        }
        System.out.println(line);
    }
}
