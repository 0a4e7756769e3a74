/*
 * Multiplies dp by the screen density and rounds, e.g. 10 dp at density 1.5 gives 15 pixels.
 */
package com.evmetro.lib.utils;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DensityUtils {

    public static int dpToPixel(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
