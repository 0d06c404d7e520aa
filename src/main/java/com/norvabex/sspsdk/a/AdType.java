/*
 * Lists ad formats, each with a numeric type read by getType and a string tag; ROLL and REWARD
 * share tag "1".
 */
package com.norvabex.sspsdk.a;

import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public enum AdType {
    UNKNOW(0, "0"),
    ROLL(1, "1"),
    BANNER(2, "0"),
    SPLASH(3, "101"),
    REWARD(4, "1");

    int type;
    String tag;

    AdType(int type, String tag) {
        this.type = type;
        this.tag = tag;
    }

    public int getType() {
        return type;
    }
}
