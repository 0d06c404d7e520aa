/*
 * Drives the CHANNEL_TOPON channel of the ad plugin through a started test game and records what
 * its splash and native callbacks report. Each test starts the game with TestGame settings, which
 * runs the channel's init, then takes the splash and native adapters the managers keep for that
 * channel and compares the recorded events, in order, with an expected list. Init outcomes are
 * read from the init adapter's log lines.
 */
package com.elvoria.platform.libtoponpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdView;
import com.elvoria.base.api.JCChannel;
import com.elvoria.base.api.adapter.PluginNativeAdapter;
import com.elvoria.base.api.adapter.PluginSDKAdapter;
import com.elvoria.base.api.adapter.PluginSplashAdapter;
import com.elvoria.base.api.agent.PluginNativeAgent;
import com.elvoria.base.api.callback.ChannelNativeEventListener;
import com.elvoria.base.api.callback.ChannelNativeLoadListener;
import com.elvoria.base.api.callback.ChannelSDKNotifyInterface;
import com.elvoria.base.api.callback.ChannelSplashEventListener;
import com.elvoria.common.aidl.RemoteNativeViewSaver;
import com.elvoria.framework.core.plugin.PluginNativeAdapterManager;
import com.elvoria.framework.core.plugin.PluginSplashAdapterManager;
import com.mp.jc.JCWrapper;
import com.mp.jc.TestGame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JCToponChannelTest {

    /**
     * Both listeners append here, so one list shows the order of splash and native events; JUnit
     * builds a new test instance per test, so it starts empty each time.
     */
    private final List<String> events = new ArrayList<>();

    private final ChannelSplashEventListener splashListener = new ChannelSplashEventListener() {
        public void sendChannelShowSuccess(PluginSplashAdapter adapter) {
            events.add("shown");
        }

        public void sendChannelShowFailure(PluginSplashAdapter adapter, String errorCode, String errorMsg) {
            events.add("failure " + errorCode);
        }

        public void sendChannelClick(PluginSplashAdapter adapter) {
            events.add("clicked");
        }

        public void sendChannelClose(PluginSplashAdapter adapter) {
            events.add("closed");
        }
    };

    /**
     * Render is called from inside the load callback, so render outcomes are recorded after
     * "loaded".
     */
    private final ChannelNativeLoadListener nativeListener = new ChannelNativeLoadListener() {
        public void sendChannelRequestSuccess(PluginNativeAgent agent) {
            events.add("loaded");
            agent.render(new ChannelNativeEventListener() {
                public void sendChannelShowSuccess(PluginNativeAgent agent) {
                    events.add("impression");
                }

                public void sendChannelShowFailure(PluginNativeAgent agent, String errorCode, String errorMsg) {
                    events.add("render failure " + errorCode);
                }

                public void sendChannelClick(PluginNativeAgent agent) {
                    events.add("native clicked");
                }
            });
        }

        public void sendChannelRequestFailure(PluginNativeAdapter adapter, String errorCode, String errorMsg) {
            events.add("failure " + errorCode);
        }
    };

    @Test
    public void channelInitReplySetsTheChannelUp() throws Exception {
        TestGame.start(TestGame.settings());
        assertTrue(JCToponProAdHelper.isInited);
        // The success text is matched against every log line under the init adapter's tag, which
        // TestGame.start cleared first.
        assertTrue(initLog().contains("ToponPro初始化成功！"));
    }

    @Test
    public void emptyAppKeyFailsTheInitAndRequestsNoAd() throws Exception {
        // An empty appkey replaces the default one; with the init failed, no interstitial request
        // is made, so none is ready and no request success is heard.
        TestGame.start(TestGame.settings().put("appkey", ""));
        assertFalse(JCToponProAdHelper.isInited);
        assertTrue(initLog().contains("ToponPro初始化失败！"));
        assertFalse(JCWrapper.isInterReady());
        assertFalse(TestGame.heard().contains("onRequestInterSuccess"));

        // Called again directly with an unparsable settings string, the init adapter reports
        // failure through the notify interface with code -1 once the main looper runs.
        new JCToponProInitAdapter().startInitAdChannelSDK("{appid", new ChannelSDKNotifyInterface() {
            public void sendChannelSDKInitSuccessCallback(PluginSDKAdapter adapter) {
                events.add("init success");
            }

            public void sendChannelSDKInitFailureCallback(String errorCode, String errorMsg) {
                events.add("init failure " + errorCode);
            }
        });
        TestGame.idle();
        assertEquals(Arrays.asList("init failure -1"), events);
    }

    @Test
    public void splashIsShownClickedAndClosed() throws Exception {
        Activity main = TestGame.start(TestGame.settings());
        // The start leaves a view tagged "close" on the main activity; it is clicked before
        // splashListener is passed anywhere, so nothing it triggers is recorded.
        TestGame.click(main, "close");
        splash().showSplash("splash_2", "", "", splashListener);
        TestGame.idle();
        TestGame.click(main, "ad");
        // A native reply while the splash is up leaves the splash's close to it.
        nativeAdapter().requestNativeAd("native_2", "{\"areaId\":\"a2\",\"width\":300,\"height\":50}", "", nativeListener);
        TestGame.idle();
        TestGame.click(main, "close");
        // Order traced: "shown" and "clicked" from the splash, "loaded" and "render failure 10001"
        // from the native request whose area a2 has no saved container, then "closed" only when
        // the splash's close is clicked.
        assertEquals(Arrays.asList("shown", "clicked", "loaded", "render failure 10001", "closed"), events);

        // An empty placement id fails at once: no idle runs before the check, and the failure is
        // the sixth event, after the five of the first round.
        splash().showSplash("", "", "", splashListener);
        assertEquals("failure 10001", events.get(5));
    }

    @Test
    public void nativeAdIsShownInItsAreaAndDestroyed() throws Exception {
        Activity main = TestGame.start(TestGame.settings());
        // The empty argument still shows the native placement from the settings, "native_1", whose
        // title is the text of the ad view's first child.
        JCWrapper.showNativeAD("");
        TestGame.idle();
        ViewGroup area = RemoteNativeViewSaver.getRemoteNativeContent("JC_Native_Trigger1");
        View adView = area.getChildAt(0);
        assertTrue(adView instanceof ATNativeAdView);
        assertEquals("Ad native_1", ((TextView) ((ViewGroup) adView).getChildAt(0)).getText().toString());
        assertTrue(area.getParent() != null);
        assertTrue(ShadowLog.getLogsForTag("ELVORIAProxy").toString().contains("native shown"));

        // No idle follows: the area is detached and its saver entry removed before the call
        // returns.
        JCWrapper.destroyNativeAD("");
        assertNull(area.getParent());
        assertNull(RemoteNativeViewSaver.getRemoteNativeContent("JC_Native_Trigger1"));
    }

    @Test
    public void nativeSizeErrorMissingContainerAndLaterAreaReachTheListeners() throws Exception {
        Activity main = TestGame.start(TestGame.settings());
        // A width of 0 fails the request itself with 100002, so no "loaded" or render event
        // follows.
        nativeAdapter().requestNativeAd("native_2", "{\"areaId\":\"a2\",\"width\":0,\"height\":50}", "", nativeListener);
        TestGame.idle();
        assertEquals(Arrays.asList("failure 100002"), events);

        events.clear();
        nativeAdapter().requestNativeAd("native_2", "{\"areaId\":\"a2\",\"width\":300,\"height\":50}", "", nativeListener);
        TestGame.idle();
        // A valid size loads, but area a2 has no saved container, so rendering fails with 10001.
        assertEquals(Arrays.asList("loaded", "render failure 10001"), events);

        ViewGroup area = new FrameLayout(main);
        // Saving area a3 with its size before the request gives the render a container, and the ad
        // view becomes its first child.
        RemoteNativeViewSaver.saveRemoteNativeContent("a3", area, new Integer[]{300, 50});
        nativeAdapter().requestNativeAd("native_2", "{\"areaId\":\"a3\",\"width\":300,\"height\":50}", "", nativeListener);
        TestGame.idle();
        assertTrue(area.getChildAt(0) instanceof ATNativeAdView);
    }

    private static String initLog() {
        return ShadowLog.getLogsForTag("JCToponProInitAdapter").toString();
    }

    private static PluginSplashAdapter splash() {
        // The splash adapter registered under the CHANNEL_TOPON key in the manager's map.
        return PluginSplashAdapterManager.Companion.getSplashAdapterMap().get(JCChannel.CHANNEL_TOPON);
    }

    private static PluginNativeAdapter nativeAdapter() {
        return PluginNativeAdapterManager.Companion.getNativeAdapterMap().get(JCChannel.CHANNEL_TOPON);
    }
}
