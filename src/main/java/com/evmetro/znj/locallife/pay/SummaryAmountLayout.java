/*
 * Builds four stacked text lines in code for the order amounts: the total, shipping, coupons and
 * red envelope, in that order. Each setter fills its line from a string resource, with the amount
 * formatted by Tool.getString. At first only the total shows. The caller turns on the shipping
 * line, and the pair of discount lines, separately.
 */
package com.evmetro.znj.locallife.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.util.Tool;

/**
 * The amounts of an order, one line each: the goods total, the shipping fee, the coupons and the
 * red envelopes taken off. The shipping line and the two discount lines show only when asked.
 */
public class SummaryAmountLayout extends LinearLayout {

    private final TextView mTotal;
    private final TextView mShipping;
    private final TextView mCoupons;
    private final TextView mRedEnvelope;

    public SummaryAmountLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTotal = addLine(context);
        mShipping = addLine(context);
        mCoupons = addLine(context);
        mRedEnvelope = addLine(context);
        // Hidden from the start, so an order without shipping or discounts shows only the total
        // until the caller asks otherwise.
        showShippingFee(false);
        isShow(false);
    }

    private TextView addLine(Context context) {
        TextView line = new TextView(context);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return line;
    }

    /**
     * Whether the coupon and red-envelope lines show.
     */
    public void isShow(boolean show) {
        // The coupon and red-envelope lines are always shown or hidden together.
        mCoupons.setVisibility(show ? View.VISIBLE : View.GONE);
        mRedEnvelope.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showShippingFee(boolean show) {
        mShipping.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setTotalAmount(double amount) {
        // The setters do not change visibility, so a filled line stays hidden until its show
        // method is called.
        mTotal.setText(getContext().getString(R.string.summary_total_amount, Tool.getString(amount)));
    }

    public void setTotalLogisticsAmount(double amount) {
        mShipping.setText(getContext().getString(R.string.summary_logistics_amount, Tool.getString(amount)));
    }

    public void setCouponsAmount(double amount) {
        mCoupons.setText(getContext().getString(R.string.summary_coupons_amount, Tool.getString(amount)));
    }

    public void setRedEnvelopeAmount(double amount) {
        mRedEnvelope.setText(getContext().getString(R.string.summary_red_envelope_amount, Tool.getString(amount)));
    }
}
