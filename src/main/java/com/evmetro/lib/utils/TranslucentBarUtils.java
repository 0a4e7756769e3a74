/*
 * Sets the status bar's look from Lollipop up and does nothing on older releases: a plain colour,
 * or a transparent or black bar with optional dark icons.
 */
package com.evmetro.lib.utils;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colours.
 */
public class TranslucentBarUtils {

    /**
     * Lets the content draw under a transparent status bar; darkText asks for dark status icons.
     */
    public static void setStatusBarTransparent(Window window, boolean fullScreen, boolean darkText) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // Both window flags are needed for setStatusBarColor to take effect: the translucent one
        // would override it, and the other lets the window paint the bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        // The light-status-bar flag exists only from Marshmallow, so older releases keep light
        // icons.
        if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        // Without fullScreen the content stays below a black bar.
        window.setStatusBarColor(fullScreen ? Color.TRANSPARENT : Color.BLACK);
    }

    public static void setStatusBarColor(Window window, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
