/*
 * Wires the withdrawal form and the presenter together. The presenter gets the fragment as the
 * form view and this activity as the host view; the fragment calls onNextStep when its form
 * passes, and the presenter's success lands in showRefundSuccess.
 */
package com.evmetro.znj.mine.refund;

import android.os.Bundle;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.ToastUtil;

/**
 * The withdrawal screen: hosts RefundFragment and, once its form passes, submits the withdrawal
 * and closes with RESULT_OK. The caller may pass the withdrawable balance as
 * "intent_key_balance_amount"; without it the form loads the balance itself.
 */
public class RefundActivity extends BaseActivity<RefundContract.Presenter>
        implements RefundContract.View, RefundFragment.Callback {

    private RefundFragment mFragment;
    private RefundPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle(R.string.refund_title);
        mFragment = RefundFragment.newInstance();
        mPresenter = new RefundPresenter(mFragment, this);
        // The presenter is set before the transaction is committed, and the commit runs later, so
        // the fragment already holds the presenter when it starts.
        mFragment.setPresenter(mPresenter);
        getSupportFragmentManager().beginTransaction().add(R.id.refund_container, mFragment).commit();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_refund);
    }

    public double getEnableAmount() {
        return getIntent().getDoubleExtra("intent_key_balance_amount", 0d);
    }

    @Override
    public void onNextStep() {
        // The bank, amount, fee and way are all read from the fragment at the moment of the step,
        // not stored beforehand.
        mPresenter.submitRefund(mFragment.getBankInfo(), mFragment.getRefundAmount(),
                mFragment.getPoundageFee(), mFragment.getRefundWay());
    }

    @Override
    public void showRefundSuccess() {
        ToastUtil.showShortToast(R.string.refund_success);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pending calls are dropped through the presenter before the screen goes away.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
