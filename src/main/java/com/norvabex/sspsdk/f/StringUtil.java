/*
 * Treats null and the zero-length string as empty; a string of spaces is not empty.
 */
package com.norvabex.sspsdk.f;

import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class StringUtil {

    private StringUtil() {
    }

    /**
     * @return true for null or "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
