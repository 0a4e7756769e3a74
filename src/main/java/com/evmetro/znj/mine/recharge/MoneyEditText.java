package com.evmetro.znj.mine.recharge;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.evmetro.znj.util.Tool;

/**
 * An amount of money typed in, with two decimals at most; each change tells the listener the
 * amount (0 when empty).
 */
public class MoneyEditText extends AppCompatEditText {

    /**
     * Told the amount whenever the text changes.
     */
    public interface InputAmountChangeListener {
        void onChangeInputAmount(double amount);
    }

    private InputAmountChangeListener mListener;

    public MoneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Tool.editZeroLimit(s, 2, MoneyEditText.this);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mListener != null) {
                    // Read from the view: editZeroLimit may have replaced the text meanwhile.
                    mListener.onChangeInputAmount(getAmount());
                }
            }
        });
    }

    public void setInputAmountChangeListener(InputAmountChangeListener listener) {
        mListener = listener;
    }

    /**
     * The amount typed, 0 when empty.
     */
    public double getAmount() {
        String text = getText().toString().trim();
        return TextUtils.isEmpty(text) ? 0d : Double.parseDouble(text);
    }
}
