package com.evmetro.znj.radio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The top bar of the radio pages; it holds the back and info buttons its layout places in it.
 */
public class FmNavTopBar extends RelativeLayout {

    public FmNavTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
