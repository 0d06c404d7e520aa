package com.elvoria.common.utils;

import android.content.Context;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 */
public class CommonUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
