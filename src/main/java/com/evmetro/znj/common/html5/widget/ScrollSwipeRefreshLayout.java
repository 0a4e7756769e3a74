package com.evmetro.znj.common.html5.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The pull-down refresh around a web page; setMyRefresh turns the pull on or off.
 */
public class ScrollSwipeRefreshLayout extends SwipeRefreshLayout {

    public ScrollSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMyRefresh(boolean refresh) {
        setEnabled(refresh);
    }
}
