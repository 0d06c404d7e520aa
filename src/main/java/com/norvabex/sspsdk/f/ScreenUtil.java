/*
 * Reports the display size of a context as a (width, height) pair in pixels.
 */
package com.norvabex.sspsdk.f;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.util.DisplayMetrics;
import android.util.Pair;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * @return width and height in pixels, from the display metrics.
     */
    @NonNull
    public static Pair<Integer, Integer> getScreenSize(@NonNull Context context) {
        // The metrics come from the context's resources, so the pair is in raw pixels, not dp.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Pair<>(dm.widthPixels, dm.heightPixels);
    }
}
