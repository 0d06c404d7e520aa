/*
 * Names the keys under which request timing and count, tracking URL, click area and coordinates,
 * APK name and download type are reported.
 */
package com.norvabex.sspsdk.a;

import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public enum ReportKey {
    KEY_REQUEST_DURATION,
    KEY_REQUEST_COUNT,
    KEY_TRACKING_URL,
    KEY_TRUEVIEW_TYPE,
    KEY_CLICK_AREA,
    KEY_VIEW_COORDINATE,
    KEY_CLICK_COORDINATE,
    KEY_CLICK_VIEW_COORDINATE,
    KEY_REAL_APK_NAME,
    KEY_DOWNLOAD_TYPE
}
