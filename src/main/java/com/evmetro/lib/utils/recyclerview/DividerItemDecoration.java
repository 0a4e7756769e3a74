/*
 * Spaces the rows of a vertical RecyclerView apart and paints the divider drawable into those
 * spaces. getItemOffsets reserves mHeight pixels below each row except the last. With includeEdge,
 * it also reserves space above the first row and below the last. onDraw fills exactly those strips
 * across the list's padded width, using the same two position tests, so the painted areas match
 * the gaps.
 */
package com.evmetro.lib.utils.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts a gap of the given height, painted with the drawable, between the rows of a vertical list;
 * with includeEdge also above the first row and below the last.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mHeight;
    private final boolean mIncludeEdge;

    public DividerItemDecoration(Drawable divider, int height, boolean includeEdge) {
        mDivider = divider;
        mHeight = height;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
        // This is the adapter position, not the child index. With 10 items and includeEdge false,
        // items 0 to 8 get a bottom gap and item 9 gets none.
        int position = parent.getChildAdapterPosition(view);
        if (position == 0 && mIncludeEdge) {
            outRect.top = mHeight;
        }
        if (position < state.getItemCount() - 1 || mIncludeEdge) {
            outRect.bottom = mHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The divider spans only the space inside the list's left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == 0 && mIncludeEdge) {
                mDivider.setBounds(left, child.getTop() - mHeight, right, child.getTop());
                mDivider.draw(c);
            }
            if (position < state.getItemCount() - 1 || mIncludeEdge) {
                mDivider.setBounds(left, child.getBottom(), right, child.getBottom() + mHeight);
                mDivider.draw(c);
            }
        }
    }
}
