package com.evmetro.znj.mine.refund;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.util.Tool;

/**
 * The withdrawal amount, with two decimals at most; each change tells the listener the amount.
 */
public class AmountEditText extends AppCompatEditText {

    /**
     * Told the amount whenever the text changes.
     */
    public interface OnAmountChangeListener {
        void setAmount(double amount);
    }

    private OnAmountChangeListener mListener;

    public AmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Tool.editZeroLimit(s, 2, AmountEditText.this);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mListener != null) {
                    mListener.setAmount(getAmount());
                }
            }
        });
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        mListener = listener;
    }

    /**
     * The trimmed text.
     */
    public String getString() {
        return getText().toString().trim();
    }

    /**
     * The amount typed, 0 when empty.
     */
    public double getAmount() {
        String text = getString();
        return StringUtils.isEmpty(text) ? 0d : Double.parseDouble(text);
    }
}
