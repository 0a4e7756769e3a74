/*
 * Connects RefundFragment to its layout: it stores the views the fragment uses in the fragment's
 * fields and sends clicks on five views to the fragment's handler methods. Each click goes through
 * ButterKnife's DebouncingOnClickListener, which drops repeated clicks that arrive together.
 * unbind clears the fields and removes the listeners, and it can succeed only once.
 */
package com.evmetro.znj.mine.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class RefundFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It becomes null after unbind, which lets a second unbind be
     * detected.
     */
    private RefundFragment target;

    /**
     * The views that received click listeners, kept so that unbind can remove them.
     */
    private View view2131298101;
    private View view2131298094;
    private View view2131298096;
    private View view2131296968;
    private View view2131298098;

    @UiThread
    public RefundFragment_ViewBinding(final RefundFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // names the field in its message.
        target.mBankCardContainer = Utils.findRequiredViewAsType(source, R.id.refund_bank_card_layout, "field 'mBankCardContainer'", BankCardLayout.class);
        target.mMaxRefundAmount = Utils.findRequiredViewAsType(source, R.id.refund_max_amount, "field 'mMaxRefundAmount'", MoneyTextView.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.refund_amount, "field 'mEditText'", AmountEditText.class);
        target.mFreeRefundCount = Utils.findRequiredViewAsType(source, R.id.refund_free_count, "field 'mFreeRefundCount'", RefundFreeTimesLayout.class);
        // refund_way is both a field and a click target, so it is looked up once and then cast for
        // the field.
        view = Utils.findRequiredView(source, R.id.refund_way, "field 'mRefundWay' and method 'onClickRefundWay'");
        target.mRefundWay = Utils.castView(view, R.id.refund_way, "field 'mRefundWay'", TextImageView.class);
        view2131298101 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRefundWay();
            }
        });
        target.mRefundPoundageFee = Utils.findRequiredViewAsType(source, R.id.refund_poundage_fee, "field 'mRefundPoundageFee'", MoneyTextView.class);
        target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.refund_checkbox, "field 'mCheckbox'", ImageView.class);
        target.mRefundTips = Utils.findRequiredViewAsType(source, R.id.refund_tips, "field 'mRefundTips'", TextView.class);
        // The next button, the protocol text, the container and the phone view are only click
        // targets and are not stored on the fragment.
        view = Utils.findRequiredView(source, R.id.refund_next_button, "method 'onNextClick'");
        view2131298094 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.refund_protocol_textview, "method 'onRefundProtocolClick'");
        view2131298096 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefundProtocolClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_refund_container, "method 'onClickPanel'");
        view2131296968 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPanel();
            }
        });
        view = Utils.findRequiredView(source, R.id.refund_tel, "method 'onTelClick'");
        view2131298098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTelClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundFragment target = this.target;
        // A second call throws, because target was nulled by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls the view fields so the fragment holds no views after unbind.
        target.mBankCardContainer = null;
        target.mMaxRefundAmount = null;
        target.mEditText = null;
        target.mFreeRefundCount = null;
        target.mRefundWay = null;
        target.mRefundPoundageFee = null;
        target.mCheckbox = null;
        target.mRefundTips = null;

        // Removes the listeners so the views no longer reference the fragment.
        view2131298101.setOnClickListener(null);
        view2131298101 = null;
        view2131298094.setOnClickListener(null);
        view2131298094 = null;
        view2131298096.setOnClickListener(null);
        view2131298096 = null;
        view2131296968.setOnClickListener(null);
        view2131296968 = null;
        view2131298098.setOnClickListener(null);
        view2131298098 = null;
    }
}
