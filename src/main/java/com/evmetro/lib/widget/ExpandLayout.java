package com.evmetro.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that, while collapsed, is at most collapsedHeight tall (cutting its content off) and,
 * once expanded, as tall as its content.
 */
public class ExpandLayout extends FrameLayout {

    private int mCollapsedHeight;
    private boolean mExpanded;

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCollapsedHeight(int collapsedHeight) {
        mCollapsedHeight = collapsedHeight;
        requestLayout();
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void toggleExpand() {
        mExpanded = !mExpanded;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if (!mExpanded && getMeasuredHeight() > mCollapsedHeight) {
            setMeasuredDimension(getMeasuredWidth(), mCollapsedHeight);
        }
    }
}
