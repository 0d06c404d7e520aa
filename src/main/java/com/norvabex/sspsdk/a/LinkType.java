/*
 * Maps the string link type of an ad to the way the link is handled.
 */
package com.norvabex.sspsdk.a;

import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public enum LinkType {
    UNKNOWN("-1"),
    DEFAULT("0"),
    DIRECT_DOWNLOAD("11"),
    DEEPLINK("14");

    private final String value;

    LinkType(String v) {
        this.value = v;
    }

    public static LinkType fromValue(String linkType) {
        // Both "0" and "1" give DEFAULT; null or any other text gives UNKNOWN without throwing,
        // since equals is called on the literal.
        if ("0".equals(linkType) || "1".equals(linkType)) {
            return DEFAULT;
        } else if ("11".equals(linkType)) {
            return DIRECT_DOWNLOAD;
        } else if ("14".equals(linkType)) {
            return DEEPLINK;
        } else {
            return UNKNOWN;
        }
    }
}
