package com.evmetro.znj.radio.bcastlive.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

/**
 * The live page's programme progress: it shows how far the programme has run and takes no drags.
 */
public class MySeekbar extends AppCompatSeekBar {

    public MySeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnabled(false);
    }
}
