/*
 * Drives the refund form: it shows the available balance, the bank card, the amount input, the
 * refund way, the fee and the tips, and checks them before handing off to the host activity. Data
 * is loaded through the presenter. onActivityCreated issues the requests, and the presenter
 * answers through the show methods, which fill the views. The fee depends on two things that
 * several callbacks update: poundageFeeRate and the radio button checked in mRefundOptionsView.
 * calcRefundPoundageFee recomputes the fee from both, so it must not run before initRefundOptions
 * has created that view.
 */
package com.evmetro.znj.mine.refund;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.settings.bank.model.BankInfo;
import com.evmetro.znj.mine.settings.bank.ui.MyBankCardActivity;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefundFragment extends BaseFragment<RefundContract.Presenter> implements RefundContract.RefundView {
    @BindView(R.id.refund_bank_card_layout)
    BankCardLayout mBankCardContainer;
    @BindView(R.id.refund_max_amount)
    MoneyTextView mMaxRefundAmount;
    @BindView(R.id.refund_amount)
    AmountEditText mEditText;
    @BindView(R.id.refund_free_count)
    RefundFreeTimesLayout mFreeRefundCount;
    @BindView(R.id.refund_way)
    TextImageView mRefundWay;
    @BindView(R.id.refund_poundage_fee)
    MoneyTextView mRefundPoundageFee;
    @BindView(R.id.refund_checkbox)
    ImageView mCheckbox;
    @BindView(R.id.refund_tips)
    TextView mRefundTips;

    /**
     * Set through setPresenter. If it is still null when onActivityCreated runs, no data is
     * requested at all.
     */
    private RefundContract.Presenter mPresenter;

    /**
     * Holds the host only when the host implements Callback. It is set in onAttach and cleared in
     * onDetach, which is why onNextClick checks it for null.
     */
    private Callback callback;

    /**
     * Upper bound for amount plus fee in checkParams. It is first read from the host
     * RefundActivity and later replaced by showAccountBalance. A value of 0 or less makes
     * onActivityCreated fetch it.
     */
    private double enableBalanceAmount;

    /**
     * 手续费率
     */
    private double poundageFeeRate;

    /**
     * Inflated once and reused each time the dialog opens. Its checked radio button is the only
     * record of the refund way, read by calcRefundPoundageFee, checkParams and getRefundWay.
     */
    private RefundWayOptionsLayout mRefundOptionsView;
    /**
     * The dialog returned by the last onClickRefundWay call, dismissed once a way is picked.
     */
    private DialogPlus mDialogPlus;

    /**
     * Days of the month on which setRefundWay allows the free way.
     */
    public final int DAY_1 = 1;

    public final int DAY_16 = 16;

    /**
     * 手续费最低10元
     */
    private final double MIN_POUNDAGE_FEE = 10d;

    public static RefundFragment newInstance() {
        return new RefundFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without Callback leaves callback null, so Next then only validates the form.
        if (context instanceof Callback) {
            this.callback = (Callback) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so that onAddBankCardEvent receives events
        // while the fragment exists.
        EventBus.getDefault().register(this);
        // The cast requires the host to be RefundActivity; any other host throws
        // ClassCastException.
        enableBalanceAmount = ((RefundActivity) getContext()).getEnableAmount();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refund;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The agreement box starts selected, so checkParams passes its first check unless the user
        // unticks it.
        mCheckbox.setSelected(true);
        mMaxRefundAmount.setAmount(enableBalanceAmount);

        // Shows the add-card state until showBankInfo supplies a card.
        mBankCardContainer.showAddBankCard();

        // Must run before any presenter answer, because setRefundWay and calcRefundPoundageFee
        // dereference mRefundOptionsView.
        initRefundOptions();

        bindListener();
    }

    private void bindListener() {

        mEditText.setOnAmountChangeListener(new AmountEditText.OnAmountChangeListener() {
            @Override
            public void setAmount(double amount) {
                // A rate of 0 means it has not arrived yet, so it is requested again and
                // showRefundPoundageFeeRate computes the fee once it comes in.
                if (poundageFeeRate > 0) {
                    calcRefundPoundageFee();
                } else {
                    try {
                        mPresenter.getRefundPoundageFeeRatio();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        mEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field puts the cursor after any text already entered.
                String text = mEditText.getText().toString().trim();
                if (!StringUtils.isEmpty(text)) {
                    mEditText.setSelection(text.length());
                }
            }
        });

        mCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state is what checkParams reads; the image only mirrors it.
                boolean state = !v.isSelected();
                v.setSelected(state);
                mCheckbox.setImageResource(state ? R.drawable.icon_checkbox_selected : R.drawable.icon_checkbox_normal);
            }
        });

        mBankCardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty account means no card is bound. The presenter answers through
                // showHasAuthentication. With a card, the card list opens with request code 1, and
                // onActivityResult handles its result.
                if (StringUtils.isEmpty(mBankCardContainer.getBankAccount())) {
                    //检查实名认证状态
                    mPresenter.checkRealNameAuthStatus();
                } else {
                    Intent intent = new Intent(getContext(), MyBankCardActivity.class);
                    startActivityForResult(intent, 1);
                }
            }
        });

    }

    private void initRefundOptions() {
        mRefundOptionsView = (RefundWayOptionsLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_refund_way_options, null);
        // RefundWayOptionsLayout calls this listener with the clicked radio button, so v.getId()
        // tells which way was chosen. The label changes first, the fee is recalculated for the new
        // way, and then the dialog closes.
        mRefundOptionsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.radio_button_free:
                        mRefundWay.setText(R.string.refund_amount_way_1);
                        break;
                    case R.id.radio_button_normal:
                        mRefundWay.setText(R.string.refund_amount_way_2);
                        break;
                }
                calcRefundPoundageFee();
                mDialogPlus.dismiss();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mPresenter == null) {
            return;
        }
        // Each request's result comes back through the matching show method, such as showBankInfo,
        // showContent, showRefundPoundageFeeRate and showRefundTips.
        mPresenter.getRefundBankInfo();

        mPresenter.getData();

        mPresenter.getRefundPoundageFeeRatio();

        mPresenter.getRefundTips();

        // The balance is fetched only when the host supplied none.
        if (enableBalanceAmount <= 0) {
            mPresenter.getAccountBalance();
        }
    }

    @Override
    public void setPresenter(RefundContract.Presenter presenter) {
        mPresenter = presenter;
    }

    private void setRefundWay(int freeTimes, int timeStamp) {
        boolean isFreeWay;

        // The free way applies only on day 1 or 16 of the month returned by TimeUtils.getDay, and
        // only while free times remain. For example, day 16 with 2 free times gives free, day 16
        // with 0 gives normal, and day 3 always gives normal.
        int day = TimeUtils.getDay(timeStamp);
        switch (day) {
            case DAY_1:
            case DAY_16:
                isFreeWay = (freeTimes > 0);
                break;
            default:
                isFreeWay = false;
                break;
        }

        mRefundWay.setText(isFreeWay ? R.string.refund_amount_way_1 : R.string.refund_amount_way_2);
        // This also enables or disables the free radio button and checks the matching one, so the
        // dialog agrees with the label.
        mRefundOptionsView.setIsFreeRefund(isFreeWay);
    }

    @Override
    public void showContent(RefundItem info) {

        int freeTimes = info.getFreeRefundTimes();

        setRefundWay(freeTimes, info.getTimeStamp());

        mFreeRefundCount.setText(info.getFreeRefundDateline(), freeTimes);

    }

    @Override
    public void showBankInfo(BankInfo info) {
        mBankCardContainer.showRefundData(info);
    }

    /**
     * 计算手续费
     */
    public void calcRefundPoundageFee() {
        // getRefundWay gives 0 only when the normal button is checked and 1 otherwise, so the bit
        // test treats every other state as free.
        boolean isFree = (mRefundOptionsView.getRefundWay() & 1) == 1;
        if (isFree) {
            mRefundPoundageFee.setAmount(0d);
        } else {
            double amount = Tool.multiply(getRefundAmount(), poundageFeeRate, 2);
            // A positive fee below the minimum is raised to it, while a zero fee for an empty
            // amount stays 0. With a rate of 0.01, an amount of 500 gives 5, which is raised to
            // 10; an amount of 2000 gives 20, which is kept.
            if (amount > 0 && amount < MIN_POUNDAGE_FEE) {
                amount = MIN_POUNDAGE_FEE;
            }
            mRefundPoundageFee.setAmount(amount);
        }
    }

    @Override
    public void showRefundPoundageFeeRate(double fee) {
        // Stored first because calcRefundPoundageFee reads the field.
        poundageFeeRate = fee;
        calcRefundPoundageFee();
    }

    @OnClick(R.id.refund_way)
    public void onClickRefundWay() {
        mDialogPlus = DialogUtil.showRefundWayOptions(getContext(), mRefundOptionsView);
    }

    @Override
    public void showHasAuthentication(boolean isAuthentication) {
        // An authenticated user goes straight to adding a card. Otherwise a confirm dialog is
        // shown, and confirming opens real-name authentication.
        if (isAuthentication) {
            NavigationUtil.toAddBank(getContext());
        } else {
            //未认证
            DialogUtil.showConfirmDialog(getContext(),
                    Util.getString(R.string.refund_real_name_auth),
                    Util.getString(R.string.confirm_2),
                    new ConfirmCallBack() {

                        @Override
                        public void callBack() {
                            NavigationUtil.realNameAuthentication(getContext(), true);
                        }
                    });
        }
    }

    @Override
    public void showHasAuthentication(
            final String msg) {
        // The same confirm dialog as above, but confirming only toasts msg, and only when msg is
        // non-empty.
        DialogUtil.showConfirmDialog(getContext(),
                Util.getString(R.string.refund_real_name_auth),
                Util.getString(R.string.confirm_2),
                new ConfirmCallBack() {

                    @Override
                    public void callBack() {
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtil.showShortToast(msg);
                        }
                    }
                });
    }

    @Override
    public void showAccountBalance(BalanceInfo info) {
        // Replaces the host's value, so checkParams compares against the fetched balance from now
        // on.
        enableBalanceAmount = info.getAvailableAmount();
        mMaxRefundAmount.setAmount(enableBalanceAmount);
    }

    @Override
    public void showRefundTips(String tips) {
        // Empty tips leave the text from the layout unchanged.
        if (!StringUtils.isEmpty(tips)) {
            mRefundTips.setText(tips);
        }
    }

    /**
     * 检查填写信息
     */
    private boolean checkParams() {

        // The checks run in this order, and the first failure toasts and stops: agreement, card,
        // amount entered, amount of at least 1, balance.
        if (!mCheckbox.isSelected()) {
            ToastUtil.showShortToast(R.string.refund_agreement_tips);
            return false;
        }

        if (StringUtils.isEmpty(mBankCardContainer.getBankAccount())) {
            ToastUtil.showShortToast(R.string.refund_no_bank_tips);
            return false;
        }

        if (StringUtils.isEmpty(mEditText.getString())) {
            ToastUtil.showShortToast(R.string.refund_no_input_amount_tips);
            return false;
        }

        double amount = getRefundAmount();
        //提现金额小于1元
        if (amount < 1) {
            ToastUtil.showShortToast(R.string.refund_amount_less_than_1_tips);
            return false;
        }

        // The normal way, value 0, charges the fee on top of the amount. With a balance of 100, an
        // amount of 95 and a fee of 10, the total of 105 fails; the free way lets the 95 pass.
        if (getRefundWay() == 0) {
            amount = Tool.add(mRefundPoundageFee.getAmount(), amount, 2);
        }

        //是否有余额
        if (amount > enableBalanceAmount) {
            ToastUtil.showShortToast(R.string.refund_amount_more_than_balance_tips);
            return false;
        }

        return true;
    }

    @OnClick(R.id.refund_next_button)
    public void onNextClick() {
        if (!checkParams()) {
            return;
        }
        // A valid form with no host callback does nothing more.
        if (callback != null) {
            callback.onNextStep();
        }
    }

    @OnClick(R.id.refund_protocol_textview)
    public void onRefundProtocolClick() {
        Bundle bundle = new Bundle();
        // The title and the agreement URL are passed under these keys to
        // NavigationUtil.toUserAgreement.
        bundle.putString("key_title",
                Util.getString(R.string.refund_protocol));
        bundle.putString("key_url", Constants.Agreement.REFUND_AGREEMENT);

        NavigationUtil.toUserAgreement(getContext(), bundle);
    }

    @OnClick(R.id.fragment_refund_container)
    public void onClickPanel() {
        // Tapping the background closes the soft keyboard.
        Util.hideSoftInputFromWindow(getContext());
    }

    /**
     * Delivered on the main thread because showBankInfo updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBankCardEvent(AddBankCardEvent event) {
        showBankInfo(event.getBankInfo());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored. Request code 1 is the card list opened from the bank
        // card click.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case 1:
                BankInfo info = data.getParcelableExtra("intent_key_object");
                showBankInfo(info);
                break;

            default:
                break;
        }
    }

    @OnClick(R.id.refund_tel)
    public void onTelClick() {
        // CALL_PHONE is requested before placing the call. A denial toasts the list of denied
        // permissions.
        Acp.getInstance(getContext()).request(
                new AcpOptions.Builder().setPermissions(Manifest.permission.CALL_PHONE).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:5550000000"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
                    }
                }
        );
    }

    /**
     * These getters read the current form values straight from the views; they hold no copies of
     * their own.
     */
    public BankInfo getBankInfo() {
        return mBankCardContainer.getBankInfo();
    }

    public double getRefundAmount() {
        return mEditText.getAmount();
    }

    public double getPoundageFee() {
        return mRefundPoundageFee.getAmount();
    }

    public int getRefundWay() {
        return mRefundOptionsView.getRefundWay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so onNextClick cannot reach a detached activity.
        callback = null;
    }

    /**
     * Implemented by the host to move on once checkParams has passed.
     */
    public interface Callback {
        void onNextStep();
    }
}
