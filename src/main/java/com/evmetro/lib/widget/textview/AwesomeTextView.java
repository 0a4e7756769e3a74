package com.evmetro.lib.widget.textview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view used as a small button or label. setDefaultColor gives it a text colour and a thin
 * border of another colour.
 */
public class AwesomeTextView extends AppCompatTextView {

    /**
     * Where a view sits in a group of views, which decides the corners a background rounds.
     */
    public enum ViewGroupPosition {
        SOLO
    }

    public AwesomeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the text colour and a 1px border colour, both colour resource ids.
     */
    public void setDefaultColor(int textColorRes, int borderColorRes) {
        setTextColor(ContextCompat.getColor(getContext(), textColorRes));
        GradientDrawable background = new GradientDrawable();
        background.setStroke(1, ContextCompat.getColor(getContext(), borderColorRes));
        setBackground(background);
    }
}
