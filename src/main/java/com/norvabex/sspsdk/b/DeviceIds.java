/*
 * Reads raw device identifiers from Android, and each method except getAndroidId returns ""
 * instead of failing when a lookup is refused, missing or throws. getImei needs the phone-state
 * permission and picks its API by OS level. getMacAddress uses the Wi-Fi manager before
 * Marshmallow and the wlan0 network interface from Marshmallow on. getAndroidId reads the secure
 * settings value directly, with no exception handling.
 */
package com.norvabex.sspsdk.b;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.norvabex.sspsdk.f.Logger;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

class DeviceIds {
    @SuppressLint("HardwareIds")
    @NonNull
    static String getImei(@NonNull Context context) {
        try {
            // Without READ_PHONE_STATE the whole block is skipped and the method returns "" below.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (null == tm) {
                    return "";
                }

                // From Oreo on, an empty IMEI falls back to the MEID; older levels use
                // getDeviceId, and null results become "" so the @NonNull contract holds.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String device_id = tm.getImei();
                    if (!TextUtils.isEmpty(device_id)) {
                        return device_id;
                    }
                    device_id = tm.getMeid();
                    return null == device_id ? "" : device_id;
                } else {
                    String device_id = tm.getDeviceId();
                    return null == device_id ? "" : device_id;
                }
            }
        } catch (Exception e) {
            // Any exception from the telephony calls is logged and turned into "".
            Logger.error("get im failed");
        }
        return "";
    }

    static String getMacAddress(@NonNull Context context) {
        try {
            // A SocketException from the interface scan on the Marshmallow path ends in the catch
            // below and gives "".
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return getWifiMacAddress(context);
            } else {
                return getWlanMacAddress();
            }
        } catch (Exception e) {
            Logger.error("get ma error: ");
        }
        return "";
    }

    private static String getWlanMacAddress() throws SocketException {
        Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
        // Only the first interface named wlan0 decides the result; if none exists, or it has no
        // hardware address, "" is returned.
        while (interfaces.hasMoreElements()) {
            NetworkInterface nif = interfaces.nextElement();
            String name = nif.getName();
            if (name != null && name.equals("wlan0")) {
                byte[] macBytes = nif.getHardwareAddress();

                if (null != macBytes && macBytes.length != 0) {
                    StringBuilder mac = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte becomes two uppercase hex digits and a colon, so bytes 0x0A
                        // and 0x1B build "0A:1B:" before the last colon is cut.
                        mac.append(String.format("%02X:", b));
                    }

                    // drop the trailing colon
                    if (mac.length() > 0) {
                        mac.deleteCharAt(mac.length() - 1);
                    }
                    return mac.toString();
                } else {
                    return "";
                }
            }
        }
        return "";
    }

    @SuppressLint("HardwareIds")
    private static String getWifiMacAddress(@NonNull Context context) {
        ClassLoader loader = ClassLoader.getSystemClassLoader();
        try {
            // The WifiInfo class is loaded through the system class loader first; a
            // ClassNotFoundException lands in the catch and gives "".
            Class wifiInfoClass = loader.loadClass("android.net.wifi.WifiInfo");
            if (wifiInfoClass == null) {
                Logger.error("cat not get net info class.");
                return "";
            }
            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiMgr != null) {
                WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
                if (null != wifiInfo) {
                    return wifiInfo.getMacAddress();
                }
            }
        } catch (Exception e) {
            Logger.error("get ma error");
        }
        return "";
    }

    @SuppressLint("HardwareIds")
    static String getAndroidId(@NonNull Context context) {
        // There is no try block here, so an exception from the resolver reaches the caller.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

}
