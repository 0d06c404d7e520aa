/*
 * Maps the device's active connection to the string code that DeviceInfo.getNetworkType passes on,
 * and also serves as a broadcast receiver whose onReceive only logs the action. getNetworkType
 * starts from "0" and returns "1" for Wi-Fi, "25" for Bluetooth and "26" for VPN. For mobile
 * networks it asks the telephony service for the radio technology and maps that to a code.
 */
package com.norvabex.sspsdk.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.telephony.TelephonyManager;

import com.norvabex.sspsdk.f.Logger;

/**
 * Listener for network connection status change.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class NetworkStatusReceiver extends BroadcastReceiver {
    /**
     * Logs the received action.
     *
     * @param context current context
     * @param intent  received intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only logs; no network state is kept here, so getNetworkType reads the current state each
        // time it is called.
        Logger.debug("NetworkStatus", "onReceive: ", intent.getAction());
    }

    public static String getNetworkType(@NonNull Context context) {
        // "0" is what comes back with no connectivity service, no active network, an unlisted
        // network type or an exception before any assignment.
        String networkStatus = "0";
        try {
            ConnectivityManager manager =  (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return networkStatus;
            }
            NetworkInfo info = manager.getActiveNetworkInfo();

            if (info != null) {
                int netType = info.getType();
                if (netType == ConnectivityManager.TYPE_WIFI) {
                    networkStatus = "1";
                } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                    // If the telephony service is missing, the mobile case keeps "0" rather than a
                    // radio code.
                    TelephonyManager telephonyManager =
                            (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephonyManager != null) {
                        // Codes do not follow the order of the cases: LTE gives "14", HSDPA "5"
                        // and HSPAP "12"; a radio type not listed, including unknown, gives "-1".
                        switch (telephonyManager.getNetworkType()) {
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                                networkStatus = "2";
                                break;
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                                networkStatus = "3";
                                break;
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                                networkStatus = "4";
                                break;
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                                networkStatus = "8";
                                break;
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                networkStatus = "9";
                                break;
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                networkStatus = "10";
                                break;
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                                networkStatus = "11";
                                break;
                            // HSDPA, HSUPA and HSPA take 5 to 7, between UMTS at 4 and CDMA at 8.
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                                networkStatus = "5";
                                break;
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                                networkStatus = "6";
                                break;
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                                networkStatus = "7";
                                break;
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                                networkStatus = "16";
                                break;
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                networkStatus = "13";
                                break;
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                networkStatus = "14";
                                break;
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                                networkStatus = "15";
                                break;
                            // HSPAP takes 12, the gap left between 1xRTT at 11 and EVDO_B at 13.
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                                networkStatus = "12";
                                break;
                            // GSM, TD_SCDMA and IWLAN continue the sequence at 17 to 19, after
                            // IDEN at 16.
                            case TelephonyManager.NETWORK_TYPE_GSM:
                                networkStatus = "17";
                                break;
                            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                                networkStatus = "18";
                                break;
                            case TelephonyManager.NETWORK_TYPE_IWLAN:
                                networkStatus = "19";
                                break;
                            default:
                                networkStatus = "-1";
                        }
                    }
                } else if (netType == ConnectivityManager.TYPE_BLUETOOTH) {
                    networkStatus = "25";
                } else if (netType == ConnectivityManager.TYPE_VPN) {
                    networkStatus = "26";
                }
                // Reached for any active network, including types that are neither Wi-Fi, mobile,
                // bluetooth nor VPN, which keep "0".
                Logger.debug("get network type success");
            }
        } catch (Exception e) {
            // The error is logged without the exception, and the code assigned so far is returned.
            Logger.error("get APN Type error. ");
        }
        return networkStatus;
    }
}
