package com.evmetro.znj.mine.mainpage.ui;

import android.support.v4.graphics.ColorUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.lib.widget.FlowLayout;
import com.evmetro.znj.R;

import java.util.List;

/**
 * What the home page and its edit screen show alike: the toolbar that turns from its start to its
 * end colours as the page scrolls past the top view, and the user's tags.
 */
class MyPageViews {

    /**
     * Blends the toolbar, back icon and bottom line from their start to their end colours over the
     * top view's height less the toolbar's; returns how far the blend went (0 to 1).
     */
    static float fadeToolbar(int scrollY, View top, View toolbar, ImageView back, View bottomLine,
                             int toolbarStart, int toolbarEnd, int backStart, int backEnd, int lineStart, int lineEnd) {
        float fraction = Math.min(1f, (float) scrollY / Math.max(1, top.getHeight() - toolbar.getHeight()));
        toolbar.setBackgroundColor(ColorUtils.blendARGB(toolbarStart, toolbarEnd, fraction));
        back.setColorFilter(ColorUtils.blendARGB(backStart, backEnd, fraction));
        bottomLine.setBackgroundColor(ColorUtils.blendARGB(lineStart, lineEnd, fraction));
        return fraction;
    }

    /** Shows one tag view per tag in the container. */
    static void showTags(FlowLayout container, List<String> tags) {
        container.removeAllViews();
        for (String tag : tags) {
            TextView view = (TextView) LayoutInflater.from(container.getContext()).inflate(R.layout.item_my_page_tag, container, false);
            view.setText(tag);
            container.addView(view);
        }
    }
}
