package com.evmetro.lib.widget.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view whose text from the layout is a pattern with one %s placeholder, e.g. "运费：%s";
 * setTxt fills the placeholder with a value.
 */
public class PlaceHolderTextView extends AppCompatTextView {

    private final String mPattern;

    public PlaceHolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPattern = getText().toString();
    }

    public void setTxt(String value) {
        setText(String.format(mPattern, value));
    }
}
