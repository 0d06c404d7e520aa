/*
 * Maps numeric ad delivery codes to one of three kinds.
 */
package com.norvabex.sspsdk.a;

import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public enum DeliverType {

    /**
     * Unsupported type.
     */
    DELIVER_UNSUPPORTED(0),

    /**
     * TrueView type.
     */
    DELIVER_TRUEVIEW(2),

    /**
     * Skippable inserted ad type.
     */
    DELIVER_SKIPPABLE_PRE_ROLL(6);

    // numeric code of the deliver type
    private final int code;

    DeliverType(int code) {
        this.code = code;
    }

    /**
     * Only 2 and 6 are recognized; every other code, including 0 and negatives, maps to
     * DELIVER_UNSUPPORTED, so the result is never null.
     */
    public static DeliverType fromCode(int code) {
        switch (code) {
            case 2:
                return DELIVER_TRUEVIEW;
            case 6:
                return DELIVER_SKIPPABLE_PRE_ROLL;
            default:
                return DELIVER_UNSUPPORTED;
        }
    }
}
