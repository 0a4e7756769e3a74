/*
 * A NestedScrollView with no behaviour of its own; its constructor only passes the context and
 * attributes on, so layouts can inflate it.
 */
package com.evmetro.znj.mine.mainpage.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * The scrolling body of the mine tab.
 */
public class GetScrollerVelocityNestedScrollView extends NestedScrollView {

    public GetScrollerVelocityNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
