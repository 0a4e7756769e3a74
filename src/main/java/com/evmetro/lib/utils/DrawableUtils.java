package com.evmetro.lib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.support.v4.content.ContextCompat;

import com.evmetro.lib.widget.textview.AwesomeTextView;

/**
 * Plain drawables made in code: dividers and rounded backgrounds.
 */
public class DrawableUtils {

    /**
     * A divider of the colour whose width and height are size pixels.
     */
    public static Drawable makeDivider(int size, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setSize(size, size);
        return drawable;
    }

    /**
     * A horizontal divider of the given height, inset by left and right pixels.
     */
    public static Drawable makeDividerHorizontal(int height, int left, int right, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setSize(0, height);
        return new InsetDrawable(drawable, left, 0, right, 0);
    }

    /**
     * A background of the colour with corners of the given radius in pixels.
     */
    public static Drawable makeRoundDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * A rounded background for a view at the position in its group; SOLO rounds every corner.
     */
    public static Drawable makeRoundDrawable(int color, float radius, AwesomeTextView.ViewGroupPosition position) {
        return makeRoundDrawable(color, radius);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
