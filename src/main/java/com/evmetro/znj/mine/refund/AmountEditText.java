package com.evmetro.znj.mine.refund;

import android.content.Context;
import android.util.AttributeSet;

import com.evmetro.znj.mine.recharge.MoneyEditText;

/**
 * The withdrawal amount: a MoneyEditText whose listener and text read under the names the refund
 * screen uses.
 */
public class AmountEditText extends MoneyEditText {

    /**
     * Told the amount whenever the text changes.
     */
    public interface OnAmountChangeListener {
        void setAmount(double amount);
    }

    public AmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        setInputAmountChangeListener(listener::setAmount);
    }

    /**
     * The trimmed text.
     */
    public String getString() {
        return getText().toString().trim();
    }
}
