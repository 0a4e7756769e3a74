package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The reward entry under a post; its layout gives its label.
 */
public class MyReward extends LinearLayout {

    public MyReward(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
