/*
 * Produces the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex digits, and returns an
 * empty string, never null, both for null or empty input and when no MD5 digest can be obtained,
 * logging the latter.
 */
package com.norvabex.sspsdk.f;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class HashUtil {

    private HashUtil() {
    }

    /**
     * @return "" for an empty input, otherwise the MD5 digest of its UTF-8 bytes as 32 lowercase
     * hex digits.
     */
    @NonNull
    public static String hash(String input) {
        if (StringUtil.isEmpty(input)) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x pads to two digits and prints a negative byte as its unsigned value, so
                // 0x0a gives "0a" and -1 gives "ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            Logger.error("hash failed");
        }
        return "";
    }
}
