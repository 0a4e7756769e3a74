package com.evmetro.znj.mine.mainpage.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A NestedScrollView that keeps one view of its content (setStickyView) pinned stickyTop pixels
 * below its top once the content scrolls past it.
 */
public class StickyNestedScrollView extends NestedScrollView {

    private View mStickyView;
    private int mStickyTop;

    public StickyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The view must be a child of the scroll view's only child.
     */
    public void setStickyView(View view, int stickyTop) {
        mStickyView = view;
        mStickyTop = stickyTop;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mStickyView != null) {
            mStickyView.setTranslationY(Math.max(0, t + mStickyTop - mStickyView.getTop()));
        }
    }
}
