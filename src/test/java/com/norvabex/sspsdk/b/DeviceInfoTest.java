/*
 * Checks DeviceInfo's identifiers, network, screen and memory readings against Robolectric's
 * shadows, each test on a fresh singleton. Identifiers prefer the "dim" and "dma" values stored
 * through StorageManager over system sources, and a system dim is written back to storage only
 * when non-empty.
 */
package com.norvabex.sspsdk.b;

import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.norvabex.sspsdk.d.StorageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private Application app;
    private DeviceInfo info;

    @Before
    public void setUp() throws Exception {
        // The singleton caches its values: give each test a fresh one.
        Constructor<DeviceInfo> c = DeviceInfo.class.getDeclaredConstructor();
        c.setAccessible(true);
        Field f = DeviceInfo.class.getDeclaredField("instance");
        f.setAccessible(true);
        // Replaces the static instance with a new one built through the private constructor, so
        // the getInstance below returns it.
        f.set(null, c.newInstance());
        info = DeviceInfo.getInstance();
        app = RuntimeEnvironment.getApplication();
    }

    private void grantImei(String imei) {
        // Grants the phone-state permission and gives the shadowed TelephonyManager an IMEI, the
        // system source of dim.
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setImei(imei);
    }

    @Test
    public void storedDimAndDmaComeBeforeTheSystem() {
        StorageManager.getInstance(app).putString("dim", "stored-dim");
        StorageManager.getInstance(app).putString("dma", "AA:BB");
        grantImei("imei-1");
        assertEquals("stored-dim", info.getDim());
        assertEquals("AA:BB", info.getDma());
        // With a stored dim, both the device id and the MAC address report the dim, not the stored
        // dma, even with an IMEI available.
        assertEquals("stored-dim", info.getDeviceId());
        assertEquals("stored-dim", info.getMacAddress());
    }

    @Test
    public void dimFallsBackToSystemAndOnlyNonEmptyIsStored() {
        // With no permission or IMEI the dim is empty and nothing is stored, and the empty result
        // is not kept: the next call reads the system again.
        assertEquals("", info.getDim());
        assertNull(StorageManager.getInstance(app).getString("dim"));
        grantImei("imei-1");
        assertEquals("imei-1", info.getDim());
        assertEquals("imei-1", StorageManager.getInstance(app).getString("dim"));
    }

    @Test
    public void withoutDimIdsFallBackInTheirOwnOrder() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "aid");
        StorageManager.getInstance(app).putString("dma", "AA:BB:CC:DD:EE:FF");
        // With no dim, the device id falls back to ANDROID_ID and the MAC address to a hash of the
        // stored dma, "AA:BB:CC:DD:EE:FF" lowercased with its colons removed.
        assertEquals("aid", info.getDeviceId());
        // md5 of "aabbccddeeff"
        assertEquals("d6ce01d2e191f83c4396ee41eed4e076", info.getMacAddress());
    }

    @Test
    public void networkTypeAndOperator() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The type is read again on each call, so one instance follows each network change: Wi-Fi
        // gives "1", mobile LTE "14" and no active network "0".
        assertEquals("1", info.getNetworkType());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals("14", info.getNetworkType());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("0", info.getNetworkType());
        shadowOf(tm).setSimOperator("46000");
        assertEquals("46000", info.getOperator());
    }

    @Test
    @Config(qualifiers = "w1080dp-h2000dp-mdpi")
    public void screenTallerThan1_8GetsDpi16() {
        // With mdpi one dp is one pixel, so the screen is 1080 by 2000 pixels; 2000 / 1080 is
        // about 1.85, above the 1.8 in the test name, giving dpi 16.
        assertEquals("1080,2000", info.getResolution());
        assertEquals(16, info.getDpi());
    }

    @Test
    public void lowMemoryIsUnderFourGigabytes() throws Exception {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // 4L << 30 is 4294967296 bytes, exactly 4 GiB, which is not low.
        mi.totalMem = 4L << 30;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(mi);
        assertFalse(info.isLowMemory());
        // A fresh singleton, as in setUp, so the second reading starts from no cached values.
        setUp();
        // One byte under 4 GiB already counts as low.
        mi.totalMem = (4L << 30) - 1;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(mi);
        assertTrue(info.isLowMemory());
    }
}
