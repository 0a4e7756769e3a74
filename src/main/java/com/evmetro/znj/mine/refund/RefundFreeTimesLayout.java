/*
 * setText(dateline, times) fills R.string.refund_free_times with times as the first argument and
 * dateline as the second, the reverse of its own parameter order.
 */
package com.evmetro.znj.mine.refund;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.evmetro.znj.R;

/**
 * Says how many free withdrawals are left and until when.
 */
public class RefundFreeTimesLayout extends AppCompatTextView {

    public RefundFreeTimesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String dateline, int times) {
        setText(getContext().getString(R.string.refund_free_times, times, dateline));
    }
}
