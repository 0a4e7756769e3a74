/*
 * Serves two views at once: the withdrawal form receives everything that is loaded, and the host
 * screen receives submitRefund's loading indicator and result. Each load maps the response through
 * RxUtil's json transformer, composes the retry transformer with the form, and hands the
 * subscription to RxPresenter through addSubscribe. Only checkRealNameAuthStatus reports its own
 * errors to the form itself.
 */
package com.evmetro.znj.mine.refund;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.ExceptionEngine;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.settings.bank.model.BankInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * Loads the withdrawal form's data (card, free times, fee rate, tips, balance, real-name state)
 * and submits the withdrawal for the host screen.
 */
public class RefundPresenter extends RxPresenter implements RefundContract.Presenter {

    /**
     * mRefundView is the form that shows the loaded data; mView is the host that receives
     * submitRefund's indicator and success.
     */
    private final RefundContract.RefundView mRefundView;
    private final RefundContract.View mView;
    private final UserService mUserService;

    public RefundPresenter(RefundContract.RefundView refundView, RefundContract.View view) {
        mRefundView = refundView;
        mView = view;
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getData() {
        // Loads the free withdrawal count, its deadline and the server time for the form.
        addSubscribe(mUserService.getRefundInfo()
                .map(RxUtil.<RefundItem>transformerJson())
                .compose(RxUtil.<RefundItem>transformerRetryWhen(mRefundView))
                .subscribeWith(new SimpleDisposableObserver<RefundItem>(mRefundView) {
                    @Override
                    public void onNext(RefundItem item) {
                        mRefundView.showContent(item);
                    }
                }));
    }

    /**
     * Shows the user's first card, if there is one.
     */
    @Override
    public void getRefundBankInfo() {
        // Only the first card of the list is shown. An empty list calls nothing, so the form keeps
        // whatever card state it already shows.
        addSubscribe(mUserService.getBankCardList()
                .map(RxUtil.<List<BankInfo>>transformerJson())
                .compose(RxUtil.<List<BankInfo>>transformerRetryWhen(mRefundView))
                .subscribeWith(new SimpleDisposableObserver<List<BankInfo>>(mRefundView) {
                    @Override
                    public void onNext(List<BankInfo> cards) {
                        if (!ListUtils.isEmpty(cards)) {
                            mRefundView.showBankInfo(cards.get(0));
                        }
                    }
                }));
    }

    @Override
    public void getRefundPoundageFeeRatio() {
        addSubscribe(mUserService.getRefundPoundageFeeRatio()
                .map(RxUtil.<Double>transformerJson())
                .compose(RxUtil.<Double>transformerRetryWhen(mRefundView))
                .subscribeWith(new SimpleDisposableObserver<Double>(mRefundView) {
                    @Override
                    public void onNext(Double rate) {
                        mRefundView.showRefundPoundageFeeRate(rate);
                    }
                }));
    }

    @Override
    public void getRefundTips() {
        addSubscribe(mUserService.getRefundTips()
                .map(RxUtil.<String>transformerJson())
                .compose(RxUtil.<String>transformerRetryWhen(mRefundView))
                .subscribeWith(new SimpleDisposableObserver<String>(mRefundView) {
                    @Override
                    public void onNext(String tips) {
                        mRefundView.showRefundTips(tips);
                    }
                }));
    }

    @Override
    public void getAccountBalance() {
        addSubscribe(mUserService.getAccountBalance()
                .map(RxUtil.<BalanceInfo>transformerJson())
                .compose(RxUtil.<BalanceInfo>transformerRetryWhen(mRefundView))
                .subscribeWith(new SimpleDisposableObserver<BalanceInfo>(mRefundView) {
                    @Override
                    public void onNext(BalanceInfo info) {
                        mRefundView.showAccountBalance(info);
                    }
                }));
    }

    @Override
    public void checkRealNameAuthStatus() {
        // The observer gets no view and onError is overridden, so a failure here reaches the form
        // as showHasAuthentication(message) rather than going through the observer's view as in
        // the other calls.
        addSubscribe(mUserService.getRealNameAuthStatus()
                .map(RxUtil.<Boolean>transformerJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mRefundView))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mRefundView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean isAuthentication) {
                        mRefundView.showHasAuthentication(isAuthentication);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ExceptionEngine turns the throwable into an exception whose message is
                        // what the form shows.
                        mRefundView.showHasAuthentication(ExceptionEngine.handleException(e).getMessage());
                    }
                }));
    }

    @Override
    public void submitRefund(BankInfo bankInfo, double amount, double fee, int way) {
        // bankInfo is dereferenced at once, so it must not be null. Only its bank id goes to the
        // server, along with the amount, fee and way.
        addSubscribe(mUserService.submitRefund(bankInfo.getBankId(), amount, fee, way)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean ok) {
                        // Any emitted value counts as success; the Boolean itself is not read.
                        mView.showRefundSuccess();
                    }
                }));
    }
}
