/*
 * A null-safe emptiness check, plus thin wrappers over Context lookups for formatted strings and
 * string arrays.
 */
package com.evmetro.lib.utils;

import android.content.Context;

/**
 * String helpers.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * The args fill the resource's format placeholders.
     */
    public static String getString(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }

    public static String[] getStringArray(Context context, int resId) {
        return context.getResources().getStringArray(resId);
    }
}
