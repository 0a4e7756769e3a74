/*
 * Backs the recharge screen with three server calls: getData loads the user and the payments on
 * offer, getAccountBalance loads the balance, and sendRechargeRequest places the order and tells
 * the view how to pay it. Each call runs the same chain: it maps the response through RxUtil's
 * json transformer to its entity, composes the retry transformer with the view, and hands the
 * subscription to RxPresenter through addSubscribe. Results go only to the view given in the
 * constructor.
 */
package com.evmetro.znj.mine.recharge;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.ApiService;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

/**
 * Loads the recharge screen's data and the balance, and sends the recharge request.
 */
public class BalanceRechargePresenter extends RxPresenter implements BalanceRechargeContract.Presenter {

    private final BalanceRechargeContract.View mView;
    private final ApiService mApiService;
    private final UserService mUserService;

    public BalanceRechargePresenter(BalanceRechargeContract.View view) {
        mView = view;
        // Both services come from the RetrofitManager singleton: recharge info and ordering use
        // the api service, and the balance uses the user service.
        mApiService = RetrofitManager.getInstance().getApiService();
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getData() {
        addSubscribe(mApiService.getRechargeInfo()
                .map(RxUtil.<RechargeItem>transformerJson())
                .compose(RxUtil.<RechargeItem>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<RechargeItem>(mView) {
                    @Override
                    public void onNext(RechargeItem item) {
                        mView.showContent(item);
                    }
                }));
    }

    @Override
    public void getAccountBalance() {
        addSubscribe(mUserService.getAccountBalance()
                .map(RxUtil.<BalanceInfo>transformerJson())
                .compose(RxUtil.<BalanceInfo>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<BalanceInfo>(mView) {
                    @Override
                    public void onNext(BalanceInfo info) {
                        mView.showAccountBalance(info);
                    }
                }));
    }

    /**
     * A bank's payment page is opened when the answer has its url; otherwise the pay SDK of the
     * pay type is started.
     */
    @Override
    public void sendRechargeRequest(double amount, int paymentId) {
        // Of the three calls, only the order composes the loading indicator, so the view shows
        // progress only while an order is placed.
        addSubscribe(mApiService.sendRechargeRequest(amount, paymentId)
                .map(RxUtil.<RechargeInfo>transformerJson())
                .compose(RxUtil.<RechargeInfo>transformerRetryWhen(mView))
                .compose(RxUtil.<RechargeInfo>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<RechargeInfo>(mView) {
                    @Override
                    public void onNext(RechargeInfo info) {
                        // When StringUtils.isEmpty finds no bank url, the SDK path is taken. For
                        // example, an answer with bankUrl "" and payType 2 calls
                        // submitOrderSuccess(payParamItem, 2), while any other url hands the whole
                        // RechargeInfo to the view with the same pay type.
                        if (StringUtils.isEmpty(info.getBankUrl())) {
                            mView.submitOrderSuccess(info.getPayParamItem(), info.getPayType());
                        } else {
                            mView.submitOrderSuccess(info, info.getPayType());
                        }
                    }
                }));
    }
}
