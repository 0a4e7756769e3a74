/*
 * Builds a vertical menu of TextViews from two parallel inputs, the entry texts and a TypedArray
 * of icons, read at the same index. Each row is tagged with its Integer index and shares one click
 * listener, so the listener tells rows apart by the tag.
 */
package com.evmetro.znj.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;

import java.util.List;

/**
 * The detail screens' menu: one row per entry with its icon, tagged with its position; the first
 * entry (messages) carries the unread count while there are unread messages.
 */
public class RightPopLayout extends LinearLayout {

    public RightPopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void showContent(List<String> menuList, TypedArray drawableIds, int hasNotReadMsg,
                            int notReadMsgNum, View.OnClickListener listener) {
        // Clears old rows, so calling again rebuilds the menu rather than appending to it.
        removeAllViews();
        int padding = getResources().getDimensionPixelSize(R.dimen.news_pop_item_padding);
        for (int i = 0; i < menuList.size(); i++) {
            TextView item = new TextView(getContext());
            String text = menuList.get(i);
            // Only the first row gets the count, and only when the flag is exactly 1. For example,
            // text "A" with 3 unread becomes "A (3)".
            if (i == 0 && hasNotReadMsg == 1) {
                text = text + " (" + notReadMsgNum + ")";
            }
            item.setText(text);
            // drawableIds needs an entry at each menu index.
            item.setCompoundDrawablesWithIntrinsicBounds(drawableIds.getDrawable(i), null, null, null);
            item.setCompoundDrawablePadding(padding);
            item.setPadding(padding, padding, padding, padding);
            item.setTag(i);
            item.setOnClickListener(listener);
            addView(item);
        }
        // The TypedArray is recycled here, so the caller must not use it or pass it again after
        // this call.
        drawableIds.recycle();
    }
}
