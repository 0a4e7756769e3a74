/*
 * Wraps children into lines from left to right with no gap between them. Lines are spaced apart by
 * the divider drawable's intrinsic height, and the divider is painted in those spaces. onMeasure
 * and onLayout apply the same wrap test, so layout fills the height that measuring reserved.
 * onDraw finds each new line by a child whose top is below the previous line's and draws the
 * divider just above it. With no divider set, the lines touch and nothing is drawn.
 */
package com.evmetro.lib.widget.flexbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps them onto a new line when a line is full. The
 * horizontal divider drawable, as tall as its intrinsic height, is drawn between the lines.
 */
public class FlexboxLayout extends ViewGroup {

    private Drawable mDividerHorizontal;

    public FlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default; without this the dividers would never be painted.
        setWillNotDraw(false);
    }

    public void setDividerDrawableHorizontal(Drawable divider) {
        mDividerHorizontal = divider;
        // The divider's height sets the spacing between lines, so a new layout is needed, not just
        // a redraw.
        requestLayout();
    }

    private int dividerHeight() {
        return mDividerHorizontal == null ? 0 : mDividerHorizontal.getIntrinsicHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A line that is still empty always takes the child, so a child wider than the content
            // width sits alone on its own line.
            if (lineWidth > 0 && lineWidth + child.getMeasuredWidth() > width) {
                height += lineHeight + dividerHeight();
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += child.getMeasuredWidth();
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // The width is the spec's size in every mode; only the height goes through resolveSize.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // x starts at the left padding, so this is the empty-line test that matches lineWidth
            // > 0 in onMeasure.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > right) {
                x = getPaddingLeft();
                y += lineHeight + dividerHeight();
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    /**
     * Draws the divider above every line but the first.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mDividerHorizontal == null) {
            return;
        }
        int lastTop = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The first line's children sit at the top padding, so none of them passes this test.
            // Each later line's first child passes once, because lastTop then moves to that line's
            // top.
            if (child.getVisibility() != GONE && child.getTop() > lastTop) {
                mDividerHorizontal.setBounds(getPaddingLeft(), child.getTop() - dividerHeight(),
                        getWidth() - getPaddingRight(), child.getTop());
                mDividerHorizontal.draw(canvas);
                lastTop = child.getTop();
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height);
    }

    /**
     * A child's width and height.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
