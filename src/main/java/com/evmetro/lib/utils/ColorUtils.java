/*
 * Resolves a colour resource id to its ARGB int through ContextCompat.
 */
package com.evmetro.lib.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * Colour resource lookup.
 */
public class ColorUtils {

    /**
     * Takes the id before the context.
     */
    public static int resolveColor(int colorRes, Context context) {
        return ContextCompat.getColor(context, colorRes);
    }
}
