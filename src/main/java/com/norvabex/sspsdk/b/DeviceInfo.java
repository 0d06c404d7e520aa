/*
 * Gathers device and environment details through one shared instance. getDim and getDma look first
 * in their fields, then in persistent storage under "dim" and "dma", then ask DeviceIds, and they
 * store a non-empty system value. getDeviceId and getMacAddress combine dim, the Android id and a
 * hashed dma in two different fallback orders. Screen values and the low-memory flag are loaded on
 * demand, while network, operator, build, locale, battery and Wi-Fi getters query the system on
 * each call.
 */
package com.norvabex.sspsdk.b;

import android.app.ActivityManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.text.TextUtils;
import android.util.Pair;

import com.norvabex.sspsdk.d.StorageManager;
import com.norvabex.sspsdk.f.AppContext;
import com.norvabex.sspsdk.f.HashUtil;
import com.norvabex.sspsdk.f.ScreenUtil;
import com.norvabex.sspsdk.f.StringUtil;

import java.util.Locale;

/**
 * Device information.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class DeviceInfo {
    /**
     * Created when the class loads, so getInstance never returns null and all callers share the
     * cached fields below.
     */
    private static DeviceInfo instance = new DeviceInfo();

    /**
     * Caches for getDim and getDma; an empty value counts as not found, so the lookup runs again
     * on the next call.
     */
    private String dim;
    private String dma;
    private String androidId = null;
    private String deviceId;
    private String macAddress;

    private String userAgent = null;
    /**
     * null means not loaded yet; loadResolution always sets a non-null value, so "" is cached when
     * the screen size is unknown.
     */
    private String resolution = null;
    /**
     * -1 means not loaded yet; loadResolution sets 8 or 16.
     */
    private int dpi = -1;
    /**
     * Whether the device is a low-memory device.
     * -1: not initialized,  0: not low memory,  1: low memory.
     */
    private int lowMemoryFlag = -1;

    private DeviceInfo() {
    }

    public static DeviceInfo getInstance() {
        return instance;
    }

    /**
     * Get device unique identifier key.
     *
     * @return "" if unavailable, otherwise an imei or meid
     */
    @NonNull
    public String getDim() {
        if (!StringUtil.isEmpty(dim)) {
            return dim;
        }

        // get dim from local storage firstly
        dim = StorageManager.getInstance(AppContext.get()).getString("dim");
        if (!StringUtil.isEmpty(dim)) {
            return dim;
        }

        // get dim from system api.
        dim = DeviceIds.getImei(AppContext.get());
        // store dim if valid.
        if (!StringUtil.isEmpty(dim)) {
            StorageManager.getInstance(AppContext.get()).putString("dim", dim);
            return dim;
        }

        return "";
    }

    /**
     * Get device unique identifier key.
     *
     * @return "" if unavailable, otherwise a Wi-Fi mac address.
     */
    @NonNull
    public String getDma() {
        if (!StringUtil.isEmpty(dma)) {
            return dma;
        }

        // get dma from local storage firstly
        dma = StorageManager.getInstance(AppContext.get()).getString("dma");
        if (!StringUtil.isEmpty(dma)) {
            return dma;
        }

        // get dma from system api.
        dma = DeviceIds.getMacAddress(AppContext.get());
        // store dma if valid.
        if (!StringUtil.isEmpty(dma)) {
            StorageManager.getInstance(AppContext.get()).putString("dma", dma);
            return dma;
        }

        return "";
    }

    /**
     * Get Android id, cached after the first lookup.
     */
    @NonNull
    public String getAndroidId() {
        if (!StringUtil.isEmpty(androidId)) {
            return androidId;
        }
        androidId = DeviceIds.getAndroidId(AppContext.get());

        return androidId;
    }

    /**
     * DeviceId, prefers dim, then android id, then hashed mac.
     */
    @NonNull
    public String getDeviceId() {
        if (!StringUtil.isEmpty(deviceId)) {
            return deviceId;
        }

        deviceId = resolveDeviceId();

        return deviceId;
    }

    /**
     * MacAddress, prefers dim, then hashed mac, then android id.
     */
    @NonNull
    public String getMacAddress() {
        if (!StringUtil.isEmpty(macAddress)) {
            return macAddress;
        }

        macAddress = resolveMacAddress();

        return macAddress;
    }

    /**
     * Falls back in the order dim, Android id, hashed dma: with no dim but an Android id, the
     * Android id is returned and the mac is never read.
     */
    @NonNull
    private String resolveDeviceId() {
        if (!StringUtil.isEmpty(getDim())) {
            return getDim();
        }
        if (!StringUtil.isEmpty(getAndroidId())) {
            return getAndroidId();
        }
        return getHashedMacAddress();
    }

    public String getPlaceholder() {
        return "";
    }

    /**
     * Uses the same sources as resolveDeviceId but puts the hashed dma ahead of the Android id, so
     * without dim the two ids can differ.
     */
    @NonNull
    private String resolveMacAddress() {
        if (!StringUtil.isEmpty(getDim())) {
            return getDim();
        }
        if (!StringUtil.isEmpty(getHashedMacAddress())) {
            return getHashedMacAddress();
        }
        return getAndroidId();
    }

    /**
     * @return hash of the lower case mac address with colons removed.
     */
    private String getHashedMacAddress() {
        // Colons are removed and letters lowered before hashing, so "0A:1B" and "0a1b" give the
        // same hash.
        return HashUtil.hash(getDma().replace(":", "").toLowerCase());
    }

    public String getNetworkType() {
        return NetworkStatusReceiver.getNetworkType(AppContext.get());
    }

    public String getOperator() {
        return OperatorInfo.getOperator(AppContext.get());
    }

    public String getPackageName() {
        return AppContext.get().getPackageName();
    }

    /**
     * @return screen size joined by a comma, or "" if unavailable.
     */
    public String getResolution() {
        if (resolution != null) {
            return resolution;
        }
        loadResolution();
        return resolution;
    }

    /**
     * Loads values for "resolution" and "dpi".
     */
    private void loadResolution() {
        // Both resolution and dpi are set here, so calling either getter also fills the other.
        Pair<Integer, Integer> res = ScreenUtil.getScreenSize(AppContext.get());
        if (res.first != 0 && res.second != 0) {
            resolution = res.first + "," + res.second;
            // Works on second divided by first: a size of 1080,2340 gives about 2.17 and dpi 16,
            // while 1080,1920 gives about 1.78 and dpi 8.
            dpi = (double) res.second / res.first > 1.8 ? 16 : 8;
        } else {
            // A zero in either part caches "" so the screen is not queried again.
            resolution = "";
            dpi = 8;
        }
    }

    public int getDpi() {
        if (dpi != -1) {
            return dpi;
        }
        loadResolution();
        return dpi;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getLocale() {
        // The country is lowercased but the language is used as given, so en and US give "en_us".
        return Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry().toLowerCase();
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getCpuAbi() {
        return Build.CPU_ABI;
    }

    /**
     * System http agent with the cupid version appended.
     */
    @NonNull
    public String getUserAgent() {
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }

        try {
            // The http.agent system property gets a fixed cupidVersion suffix; the catch branch
            // builds a similar string from OS version, locale and model.
            userAgent = System.getProperty("http.agent") + " cupidVersion/1.2.3";
        } catch (Exception e) {
            userAgent = "Dalvik/2.0 (Linux; U; Android " + getOsVersion() + "; " + getLocale() + "; " + getModel()
                    + ") cupidVersion/1.2.3";
        }

        return userAgent;
    }

    public int getBatteryLevel() {
        // Returns -1 below Lollipop or when the battery service is missing; otherwise the capacity
        // property, a percentage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BatteryManager bm = (BatteryManager) AppContext.get().getSystemService(Context.BATTERY_SERVICE);
            if (bm != null) {
                return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            } else {
                return -1;
            }
        }

        return -1;
    }

    public String getWifiSsid() {
        try {
            WifiManager wifiManager = (WifiManager) AppContext.get().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);

            if (wifiManager == null) {
                return "";
            }

            // Any exception, including one from a null connection info, is caught below and yields
            // "".
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                return wifiInfo.getSSID();
            } else {
                // From KitKat on, quote characters are stripped, so an SSID reported as "Home" in
                // quotes becomes Home.
                return wifiInfo.getSSID().replace("\"", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Whether the device is a low-memory device.
     */
    public boolean isLowMemory() {
        // A cached 1 returns at once; a cached 0 or -1 falls through and the memory total is read
        // again.
        if (lowMemoryFlag > 0) {
            return (lowMemoryFlag == 1);
        }
        // Total memory is counted in whole gibibytes rounded down, so 3.9 GiB counts as 3 and low;
        // the -1 failure result also counts as low.
        lowMemoryFlag = (getTotalMemoryGb() < 4) ? 1 : 0;
        return (lowMemoryFlag == 1);
    }

    private long getTotalMemoryGb() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager ams = (ActivityManager) AppContext.get().getSystemService(Context.ACTIVITY_SERVICE);
            if (ams == null) {
                return -1;
            }

            ams.getMemoryInfo(mi);
            // Integer division truncates, so 6,000,000,000 bytes gives 5.
            return mi.totalMem / (1024 * 1024 * 1024);
        } else {
            return -1;
        }
    }
}
