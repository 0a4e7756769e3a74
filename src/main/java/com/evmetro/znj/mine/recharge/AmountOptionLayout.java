package com.evmetro.znj.mine.recharge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;

/**
 * The preset recharge amounts (R.array.recharge_amount_options) in a row; a tap checks one and
 * tells the listener its amount, a second tap unchecks it and tells 0.
 */
public class AmountOptionLayout extends LinearLayout {

    /**
     * Told the amount of the checked option.
     */
    public interface OnAmountChangeListener {
        void setAmount(double amount);
    }

    private OnAmountChangeListener mListener;

    public AmountOptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (String amount : getResources().getStringArray(R.array.recharge_amount_options)) {
            MoneyTextView option = new MoneyTextView(context, null);
            option.setAmount(Double.parseDouble(amount));
            option.setBackgroundResource(R.drawable.recharge_amount_option_bg);
            option.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MoneyTextView clicked = (MoneyTextView) v;
                    double amount = clicked.isSelected() ? 0d : clicked.getAmount();
                    setCheckedMoneyTextView(amount);
                    if (mListener != null) {
                        mListener.setAmount(amount);
                    }
                }
            });
            addView(option, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        mListener = listener;
    }

    /**
     * Checks the option of this amount and unchecks the others (all of them when none matches).
     */
    public void setCheckedMoneyTextView(double amount) {
        for (int i = 0; i < getChildCount(); i++) {
            MoneyTextView option = (MoneyTextView) getChildAt(i);
            option.setSelected(option.getAmount() == amount);
        }
    }
}
