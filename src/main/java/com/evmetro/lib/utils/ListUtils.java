/*
 * Treats a null collection the same as an empty one.
 */
package com.evmetro.lib.utils;

import java.util.Collection;

/**
 * List helpers.
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
