/*
 * Reads the SIM operator code and always returns a non-null string: empty when the telephony
 * service is absent, when the value is null, or when the lookup throws, in which case an error is
 * logged.
 */
package com.norvabex.sspsdk.b;

import android.content.Context;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;

import com.norvabex.sspsdk.f.Logger;

class OperatorInfo {

    /**
     * @return the SIM operator (MCC and MNC) from TelephonyManager, or "" when unavailable.
     */
    @NonNull
    static String getOperator(@NonNull Context context) {
        // Any exception from the service lookup is logged and turned into an empty result, never
        // thrown.
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (null == tm) {
                return "";
            }
            String operator = tm.getSimOperator();
            return operator == null ? "" : operator;
        } catch (Exception e) {
            Logger.error("get operator failed");
        }
        return "";
    }
}
