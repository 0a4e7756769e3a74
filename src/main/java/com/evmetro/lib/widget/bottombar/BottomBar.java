package com.evmetro.lib.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The main screen's tab bar: each child view is a tab. The selected tab is marked selected, and
 * the listener hears of each selection; it hears of the current tab at once when it is set.
 */
public class BottomBar extends LinearLayout {

    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }

    private OnTabSelectListener mListener;
    private int mCurrentPosition;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTabAtPosition(position);
                }
            });
        }
        markSelected();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
        if (listener != null) {
            listener.onTabSelected(mCurrentPosition);
        }
    }

    /**
     * Selects the tab and reports it to the listener.
     */
    public void setDefaultTabPosition(int position) {
        selectTabAtPosition(position);
    }

    public void selectTabAtPosition(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        mCurrentPosition = position;
        markSelected();
        if (mListener != null) {
            mListener.onTabSelected(position);
        }
    }

    public int getCurrentTabPosition() {
        return mCurrentPosition;
    }

    private void markSelected() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == mCurrentPosition);
        }
    }
}
