package com.evmetro.lib.utils.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws two kinds of horizontal divider in a vertical list: the top one above the first row, and
 * the divider below every row but the last. Each is as tall as its drawable's intrinsic height;
 * either may be null for none.
 */
public class ComposeDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mTop;
    private final Drawable mDivider;

    public ComposeDividerItemDecoration(Drawable top, Drawable divider) {
        mTop = top;
        mDivider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == 0 && mTop != null) {
            outRect.top = mTop.getIntrinsicHeight();
        }
        if (position < state.getItemCount() - 1 && mDivider != null) {
            outRect.bottom = mDivider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == 0 && mTop != null) {
                int bottom = child.getTop();
                mTop.setBounds(left, bottom - mTop.getIntrinsicHeight(), right, bottom);
                mTop.draw(c);
            }
            if (position < state.getItemCount() - 1 && mDivider != null) {
                int top = child.getBottom();
                mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
                mDivider.draw(c);
            }
        }
    }
}
