/*
 * Runs the wrapper's interstitial, reward video and banner calls against a started test game,
 * checking readiness flags, the listener events TestGame.heard collects and the reward callbacks.
 * Bearer activities the code starts are built from their intents with TestGame.started and driven
 * by clicking views tagged "ad" and "close".
 */
package com.mp.jc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.elvoria.platform.libtoponpro.inter.JCToponInterBearerActivity;
import com.elvoria.platform.libtoponpro.rewardvideo.JCToponRewardVideoBearerActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JCWrapperAdTest {

    /**
     * Each reward callback's result, in order; an empty list means the callback was never called.
     */
    private final List<Boolean> rewards = new ArrayList<>();
    private final JCWrapperAction action = new JCWrapperAction() {
        @Override
        public void callback(boolean result) {
            rewards.add(result);
        }
    };

    @Test
    public void interstitialIsRequestedShownClickedClosedAndRequestedAgain() throws Exception {
        TestGame.start(TestGame.settings());
        assertTrue(TestGame.heard().contains("onRequestInterSuccess"));
        assertTrue(JCWrapper.isInterReady());

        JCWrapper.showInter();
        // Readiness drops at the show call itself, before any idle.
        assertFalse(JCWrapper.isInterReady());
        TestGame.idle();
        Activity bearer = TestGame.started(JCToponInterBearerActivity.class);
        TestGame.click(bearer, "ad");
        TestGame.click(bearer, "close");

        assertTrue(bearer.isFinishing());
        assertTrue(TestGame.heard().containsAll(Arrays.asList("onShowInterSuccess", "onClickInter", "onClosedInter")));
        // Ready again after the close, so closing leads to a new request that succeeds.
        assertTrue(JCWrapper.isInterReady());
    }

    @Test
    public void rewardVideoPlayedToTheEndRewardsTheCallback() throws Exception {
        TestGame.start(TestGame.settings());
        assertTrue(JCWrapper.isRewardVideoReady());

        JCWrapper.showRewardVideo(action);
        TestGame.idle();
        Activity bearer = TestGame.started(JCToponRewardVideoBearerActivity.class);
        // Advances the main looper clock by the video's length so playback reaches its end before
        // the close.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ATRewardVideoAd.VIDEO_MILLIS));
        TestGame.click(bearer, "close");

        // Exactly one callback, with true.
        assertEquals(Arrays.asList(true), rewards);
        assertTrue(TestGame.heard().containsAll(Arrays.asList("onShowVideoSuccess", "onShowVideoEnd", "onVideoClosed")));
        assertTrue(bearer.isFinishing());
    }

    @Test
    public void emptyPlacementFailsTheRequestAndNeverCallsBack() throws Exception {
        // Empty reward and inter placements make both requests made at the start fail.
        TestGame.start(TestGame.settings().put("reward", "").put("inter", ""));

        assertTrue(TestGame.heard().contains("onRequestVideoFailure"));
        assertTrue(TestGame.heard().contains("onRequestInterFailure"));
        assertFalse(JCWrapper.isRewardVideoReady());
        JCWrapper.showRewardVideo(action);
        TestGame.idle();
        // No callback at all, not even false, when the video was never ready.
        assertTrue(rewards.isEmpty());
    }

    @Test
    public void bannerHasNoAdapter() throws Exception {
        TestGame.start(TestGame.settings());
        JCWrapper.showBanner();
        // The channel has no banner adapter, so the show fails at once, heard right after the call
        // without an idle.
        assertTrue(TestGame.heard().contains("onShowBannerFailure"));
    }
}
