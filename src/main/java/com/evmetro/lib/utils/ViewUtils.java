/*
 * Sets view backgrounds; ViewCompat picks setBackground or the older setBackgroundDrawable by
 * release.
 */
package com.evmetro.lib.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * View background setters.
 */
public class ViewUtils {

    public static void setBackgroundDrawable(View view, Drawable drawable) {
        ViewCompat.setBackground(view, drawable);
    }

    /**
     * The colour is an ARGB int, not a resource id.
     */
    public static void setBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }
}
