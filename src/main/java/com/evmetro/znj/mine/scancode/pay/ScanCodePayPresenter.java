/*
 * Runs the scan-to-pay screen's two server calls for its view: fetching the online payment
 * options, and creating the order for a shop, an amount and a chosen payment. Each call builds an
 * RxJava chain on the LocalLifeService from RetrofitManager and hands its Disposable to
 * RxPresenter's addSubscribe. Each reports only emitted results back to the view. The order call
 * also goes through applyLoadingIndicator; the options call does not.
 */
package com.evmetro.znj.mine.scancode.pay;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.pay.entity.ResponseCreateOrderItem;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.mine.recharge.PaymentInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * Loads the online payments and creates the order of a scan-to-pay.
 */
public class ScanCodePayPresenter extends RxPresenter implements ScanCodePayContract.Presenter {

    private final ScanCodePayContract.View mView;
    private final LocalLifeService mService;

    public ScanCodePayPresenter(ScanCodePayContract.View view) {
        mView = view;
        // The service is fetched once here and shared by both calls.
        mService = RetrofitManager.getInstance().getLocalLifeService();
    }

    @Override
    public void queryOnlinePayOptions() {
        addSubscribe(mService.getOnlinePayOptions()
                .map(RxUtil.<List<PaymentInfo>>transformerJson())
                .compose(RxUtil.<List<PaymentInfo>>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<List<PaymentInfo>>(mView) {
                    @Override
                    public void onNext(List<PaymentInfo> payments) {
                        mView.showOnlinePayOptions(payments);
                    }
                }));
    }

    @Override
    public void createOrderFromServer(String shopId, String amount, int paymentId) {
        // The amount goes to the server as the given String, with no formatting here. The category
        // type handed to the view is read from the returned item, not derived from paymentId.
        addSubscribe(mService.createScanPayOrder(shopId, amount, paymentId)
                .map(RxUtil.<ResponseCreateOrderItem>transformerJson())
                .compose(RxUtil.<ResponseCreateOrderItem>transformerRetryWhen(mView))
                .compose(RxUtil.<ResponseCreateOrderItem>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<ResponseCreateOrderItem>(mView) {
                    @Override
                    public void onNext(ResponseCreateOrderItem item) {
                        mView.onCreateOrderSuccess(item, item.getCategoryType());
                    }
                }));
    }
}
