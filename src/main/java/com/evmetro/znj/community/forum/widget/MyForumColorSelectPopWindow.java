package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.evmetro.znj.R;

/**
 * A row of the topic colours (forum_topic_color_array) above an anchor view; a tap tells the
 * listener the colour's position and closes the row.
 */
public class MyForumColorSelectPopWindow extends PopupWindow {

    /** Told of the picked colour's position in forum_topic_color_array. */
    public interface OnColorSelectListener {
        void onColorSelect(int position);
    }

    public MyForumColorSelectPopWindow(Context context, OnColorSelectListener listener) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        String[] colors = context.getResources().getStringArray(R.array.forum_topic_color_array);
        for (int i = 0; i < colors.length; i++) {
            View swatch = new View(context);
            swatch.setBackgroundColor(Color.parseColor(colors[i]));
            int position = i;
            swatch.setOnClickListener(v -> {
                listener.onColorSelect(position);
                dismiss();
            });
            row.addView(swatch, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        setContentView(row);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
    }

    /** Shows the row over the anchor, height dp high. */
    public void showColorWindow(View anchor, int height) {
        int pixels = (int) (height * anchor.getResources().getDisplayMetrics().density);
        setHeight(pixels);
        showAsDropDown(anchor, 0, -anchor.getHeight() - pixels);
    }
}
