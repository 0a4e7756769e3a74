package com.evmetro.znj.mine.mainpage.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The cover image at the top of a home page, cut to the view's bounds (centre crop in the layout).
 */
public class ClipImageView extends SimpleDraweeView {

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
