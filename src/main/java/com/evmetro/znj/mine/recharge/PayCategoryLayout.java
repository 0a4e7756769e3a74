/*
 * Builds one clickable row per payment and keeps the id of the last tapped row, with that row
 * alone marked selected.
 */
package com.evmetro.znj.mine.recharge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;

import java.util.List;

/**
 * The payments to choose from, one row each; a tap checks a row. getPaymentId is the checked
 * payment's id, 0 while none is checked.
 */
public class PayCategoryLayout extends LinearLayout {

    /**
     * Id of the checked payment. setData resets it to 0 each time it rebuilds the rows, so a
     * choice never outlives its list.
     */
    private int mPaymentId;

    public PayCategoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<PaymentInfo> payments) {
        removeAllViews();
        mPaymentId = 0;
        for (final PaymentInfo payment : payments) {
            TextView row = new TextView(getContext());
            row.setText(payment.getName());
            row.setBackgroundResource(R.drawable.recharge_amount_option_bg);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is exclusive, because every child but the tapped one is
                    // unselected. For example, with rows for ids 3 and 5, a tap on the second
                    // selects it alone and sets mPaymentId to 5.
                    for (int i = 0; i < getChildCount(); i++) {
                        getChildAt(i).setSelected(getChildAt(i) == v);
                    }
                    mPaymentId = payment.getId();
                }
            });
            addView(row);
        }
    }

    public int getPaymentId() {
        return mPaymentId;
    }
}
