/*
 * Binds RefundWayOptionsLayout's radio group and its two radio buttons from a root view, and sends
 * each button's click to onClickFreeButton or onClickNormalButton. The clicks pass through
 * ButterKnife's DebouncingOnClickListener, which drops repeated clicks that arrive together.
 * unbind reverses the binding once and throws if called again.
 */
package com.evmetro.znj.mine.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class RefundWayOptionsLayout_ViewBinding implements Unbinder {
    private RefundWayOptionsLayout target;

    private View view2131298000;
    private View view2131298001;

    @UiThread
    public RefundWayOptionsLayout_ViewBinding(RefundWayOptionsLayout target) {
        // The layout serves as its own root view, which is the form ButterKnife.bind(this) in
        // onFinishInflate uses.
        this(target, target);
    }

    @UiThread
    public RefundWayOptionsLayout_ViewBinding(final RefundWayOptionsLayout target, View source) {
        this.target = target;

        View view;
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
        // Each radio button is both a field and a click target, so it is found once, cast and kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.radio_button_free, "field 'mFreeRefundButton' and method 'onClickFreeButton'");
        target.mFreeRefundButton = Utils.castView(view, R.id.radio_button_free, "field 'mFreeRefundButton'", RadioButton.class);
        view2131298000 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFreeButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_button_normal, "field 'mNormalRefundButton' and method 'onClickNormalButton'");
        target.mNormalRefundButton = Utils.castView(view, R.id.radio_button_normal, "field 'mNormalRefundButton'", RadioButton.class);
        view2131298001 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNormalButton();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundWayOptionsLayout target = this.target;
        if (target == null) {
            // A second call throws, because target was nulled by the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRadioGroup = null;
        target.mFreeRefundButton = null;
        target.mNormalRefundButton = null;

        // Removing the listeners stops the buttons from calling back into the unbound layout.
        view2131298000.setOnClickListener(null);
        view2131298000 = null;
        view2131298001.setOnClickListener(null);
        view2131298001 = null;
    }
}
