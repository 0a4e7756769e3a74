/*
 * Provides the radio content of the refund-way dialog. It reports the checked way as 0 for the
 * normal button and 1 for any other state, lets the caller enable or disable the free option, and
 * forwards each radio click to one stored listener. The children are bound in onFinishInflate, so
 * the methods that touch them work only after inflation from XML.
 */
package com.evmetro.znj.mine.refund;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmetro.znj.R;

/**
 * 提现方式选择
 */
public class RefundWayOptionsLayout extends LinearLayout {

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    @BindView(R.id.radio_button_free)
    RadioButton mFreeRefundButton;

    @BindView(R.id.radio_button_normal)
    RadioButton mNormalRefundButton;

    /**
     * setOnClickListener stores the listener here instead of on the layout itself, so clicks
     * arrive with the radio button as the view.
     */
    private OnClickListener listener;

    public RefundWayOptionsLayout(Context context) {
        this(context, null);
    }

    public RefundWayOptionsLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundWayOptionsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing false disables the free button and moves the check to the normal button.
     */
    public void setIsFreeRefund(boolean isFreeRefund) {
        mFreeRefundButton.setEnabled(isFreeRefund);
        mRadioGroup.check(isFreeRefund ? R.id.radio_button_free : R.id.radio_button_normal);
    }

    /**
     * Also returns 1 when nothing is checked.
     */
    public int getRefundWay() {
        return mRadioGroup.getCheckedRadioButtonId() == R.id.radio_button_normal
                ? 0
                : 1;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.listener = l;
    }

    @OnClick(R.id.radio_button_free)
    public void onClickFreeButton() {
        if (listener != null) {
            listener.onClick(mFreeRefundButton);
        }
    }

    @OnClick(R.id.radio_button_normal)
    public void onClickNormalButton() {
        if (listener != null) {
            listener.onClick(mNormalRefundButton);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // The free button starts disabled until setIsFreeRefund enables it.
        mFreeRefundButton.setEnabled(false);
    }
}
