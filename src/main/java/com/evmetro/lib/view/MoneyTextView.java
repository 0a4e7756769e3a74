package com.evmetro.lib.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * A text view that shows an amount of money as "¥" and two decimals, and gives the amount back.
 */
public class MoneyTextView extends AppCompatTextView {

    private double mAmount;

    public MoneyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAmount(double amount) {
        mAmount = amount;
        setText(String.format(Locale.US, "\u00a5%.2f", amount));
    }

    public double getAmount() {
        return mAmount;
    }
}
