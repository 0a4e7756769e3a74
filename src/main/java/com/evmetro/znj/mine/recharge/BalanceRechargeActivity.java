/*
 * Lets the user top up the account balance: pick or type an amount, pick a payment method, then
 * submit. The amount option layout and the money edit text mirror each other into mRechargeAmount,
 * which is the value that is checked and sent. Each submit click goes through a throttled
 * PublishProcessor and is checked by verifyData, then BalanceRechargePresenter is asked for a
 * recharge order. The presenter answers through one of two submitOrderSuccess overloads, which
 * either start an in-app payment or open a bank page. A successful payment, or a matching activity
 * result, sets RESULT_OK with a true flag and finishes the screen.
 */
package com.evmetro.znj.mine.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.pay.PayFactory;
import com.evmetro.lib.pay.SimplePayCallback;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.PublishProcessor;

import java.util.concurrent.TimeUnit;

/**
 * 用户账户余额的充值界面
 */
public class BalanceRechargeActivity extends OrangeEPayActivity<BalanceRechargeContract.Presenter>
        implements BalanceRechargeContract.View {

    /**
     * A concrete presenter, created in onCreate and unsubscribed in onDestroy.
     */
    private BalanceRechargePresenter mPresenter;

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    @BindView(R.id.recharge_nickname)
    TextView mNickName;

    @BindView(R.id.recharge_balance_amount)
    MoneyTextView mBalanceAmount;

    @BindView(R.id.recharge_head_img)
    SimpleDraweeView mAvatar;

    @BindView(R.id.recharge_amount_option_layout)
    AmountOptionLayout mAmountOptionsLayout;

    @BindView(R.id.recharge_payments_layout)
    PayCategoryLayout mPaymentsLayout;

    @BindView(R.id.recharge_total_amount)
    MoneyTextView mRechargeAmount;

    @BindView(R.id.recharge_confirm_pay)
    Button mSubmitButton;

    @BindView(R.id.recharge_money_edit_text)
    MoneyEditText mMoneyEditText;

    /**
     * Subscription to the throttled click stream, disposed in onDestroy.
     */
    private Disposable mDisposable;

    /**
     * onSubmit pushes submit clicks in here instead of handling them directly, so every click
     * passes through throttleFirst.
     */
    private PublishProcessor<View> publishProcessor;

    /**
     * The balance passed in by the caller, or -1 when the intent has no such extra.
     */
    private double totalAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolbar();
        bindListener();

        // A negative balance shows as 0 until showAccountBalance fills in the fetched value.
        // Example: the extra is absent, so totalAmount is -1, the view shows 0, and
        // getAccountBalance is requested below.
        mBalanceAmount.setAmount(Math.max(totalAmount, 0d));
        mPresenter = new BalanceRechargePresenter(this);
        mPresenter.getData();

        if (totalAmount < 0) {
            mPresenter.getAccountBalance();
        }
    }

    private void setUpToolbar() {
        mToolbar.setTitle(R.string.recharge);
        mToolbar.setAdViewVisible(true);
        AdEnum ade = AdEnum.CHONGZHI_INDEX;
        mToolbar.sendAdRequest(ade.getModule(), ade.getCode(), null);
        mToolbar.setUpRightIcon(R.drawable.reward_help_icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.hideSoftInputFromWindow(BalanceRechargeActivity.this);
                DialogUtil.showRechargeTipsDialog(BalanceRechargeActivity.this);
            }
        });
    }

    private void bindListener() {
        publishProcessor = PublishProcessor.create();
        // throttleFirst passes the first click of each one-second window and drops the rest.
        // Example: taps at 0 ms, 400 ms and 1200 ms; the first and third reach verifyData, and the
        // second is dropped.
        mDisposable = publishProcessor.throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<View>() {
            @Override
            public void accept(@NonNull View view) throws Exception {

                if (verifyData()) {
                    // The amount is taken from mRechargeAmount, not from the edit text, and the
                    // payment id comes from the selected payment method.
                    mPresenter.sendRechargeRequest(mRechargeAmount.getAmount(), mPaymentsLayout.getPaymentId());
                }
            }
        });

        mAmountOptionsLayout.setOnAmountChangeListener(new AmountOptionLayout.OnAmountChangeListener() {
            @Override
            public void setAmount(double amount) {
                Util.hideSoftInputFromWindow(BalanceRechargeActivity.this);
                mRechargeAmount.setAmount(amount);
                // A zero or negative option clears the edit text instead of writing 0.
                mMoneyEditText.setText(amount <= 0 ? null : Tool.getString(amount));
            }
        });

        mMoneyEditText.setInputAmountChangeListener(new MoneyEditText.InputAmountChangeListener() {
            @Override
            public void onChangeInputAmount(double amount) {
                mRechargeAmount.setAmount(amount);
                // A typed amount marks the matching option in the option layout, so both inputs
                // stay in step.
                mAmountOptionsLayout.setCheckedMoneyTextView(amount);
            }
        });
    }

    @Override
    protected void parserIntent() {
        // -1 marks the balance as unknown; onCreate then queries it.
        totalAmount = getIntent().getDoubleExtra("intent_key_balance_amount", -1);
    }

    @Override
    public void showContent(RechargeItem data) {
        UserInfo userInfo = data.getUserInfo();
        if (userInfo != null) {
            mNickName.setText(userInfo.getNickName());
            mAvatar.setImageURI(userInfo.getHeadImg());
        }
        // Payment methods are replaced only when the list is non-empty, so an empty list keeps
        // whatever is already shown.
        if (!ListUtils.isEmpty(data.getList())) {
            mPaymentsLayout.setData(data.getList());
        }
    }

    @Override
    public void submitOrderSuccess(PayParamItem payParamItem, int payType) {
        // 11 pays through wxpay with the app id, 3 through unionPay with the tn, 8 through alipay
        // with the sign, and 13 through the inherited chengEPay; any other value does nothing. The
        // three PayFactory channels share payCallback.
        switch (payType) {
            case 11:
                PayFactory.wxpay(this, payParamItem.getAppid(), payParamItem, payCallback);
                break;
            case 3:
                PayFactory.unionPay(this, payParamItem.getTn(), payCallback);
                break;
            case 8:
                PayFactory.alipay(this, payParamItem.getSign(), payCallback);
                break;
            case 13:
                chengEPay(payParamItem);
                break;
            default:
                break;
        }
    }

    @Override
    public void submitOrderSuccess(RechargeInfo rechargeInfo, int payType) {
        // These pay types open a bank page at the returned URL: 7 through toCCBPay and 9 through
        // toPingAnPay; other values are ignored.
        switch (payType) {
            case 7:
                NavigationUtil.toCCBPay(this, rechargeInfo.getBankUrl());
                break;
            case 9:
                NavigationUtil.toPingAnPay(this, rechargeInfo.getBankUrl());
                break;
        }
    }

    /**
     * Only success is handled, and it closes the screen with RESULT_OK.
     */
    private SimplePayCallback payCallback = new SimplePayCallback() {
        @Override
        public void onSuccess() {
            setResultOk();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must equal 1 for this screen to finish with
        // RESULT_OK.
        if (requestCode == 1 && resultCode == 1) {
            setResultOk();
        }
    }

    @Override
    public void showAccountBalance(BalanceInfo data) {
        if (data != null) {
            mBalanceAmount.setAmount(data.getTotalAmount());
        }
    }

    @OnClick(R.id.recharge_confirm_pay)
    public void onSubmit() {
        //防止重复提交订单
        publishProcessor.onNext(mSubmitButton);
    }

    /**
     * 校验数据是否符合规则
     */
    private boolean verifyData() {
        // 没有选择充值金额
        if (mRechargeAmount.getAmount() <= 0) {
            // Zero or negative means no amount was chosen; this check runs first, so its toast
            // takes priority over the minimum check below.
            ToastUtil.showShortToast(R.string.recharge_no_selected_amount_option);
            return false;
        }

        //至少要充值 1 元
        if (mRechargeAmount.getAmount() < 1) {
            // Example: 0.5 passes the check above but is refused here.
            ToastUtil.showShortToast(R.string.recharge_min_amount);
            return false;
        }

        // 没有选择支付方式
        if (mPaymentsLayout.getPaymentId() <= 0) {
            // A payment id of 0 or less means no method is selected.
            ToastUtil.showShortToast(R.string.recharge_no_selected_payment);
            return false;
        }

        return true;
    }


    @Override
    protected void setResultOk() {
        // The result carries true under intent_key_boolean together with RESULT_OK, and finish
        // closes the screen.
        Intent data = new Intent();
        data.putExtra("intent_key_boolean", true);
        setResult(RESULT_OK, data);
        finish();
    }

    @OnClick(R.id.recharge_container)
    public void onClickRootPanel() {
        // Tapping the background only hides the soft keyboard.
        Util.hideSoftInputFromWindow(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_userbalance_recharge);
    }

    @Override
    protected void onDestroy() {
        // mDisposable is set only in bindListener, hence the null check.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // mPresenter has no null check, so it must already have been created in onCreate.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
