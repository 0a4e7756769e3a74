/*
 * Drives the order list screen: it pages orders by status and keyword, and runs confirm-receipt,
 * delete and pay-parameter requests for single rows. Each row request passes the row position back
 * to the view so that only that row needs updating. Both services are fetched once in the
 * constructor from RetrofitManager, and each request is registered with addSubscribe. Paying first
 * reads the server time and fetches pay parameters only while the order is still inside its
 * payment window; otherwise the view is told the row has expired.
 */
package com.evmetro.znj.mine.order.list;

import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.detail.OrderDetailActivity;
import com.evmetro.znj.mine.order.detail.presenter.OrderPresenter;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;

import java.util.List;

public class OrderListPresenter extends OrderPresenter implements OrderListContract.Presenter {

    private final OrderListContract.View mOrderListView;
    private final UserService mUserService;
    private final LocalLifeService localLifeService;

    public OrderListPresenter(OrderListContract.View view) {
        this.mOrderListView = view;
        mUserService = RetrofitManager.getInstance().getUserService();
        localLifeService = RetrofitManager.getInstance().getLocalLifeService();
    }

    @Override
    public void getData() {

    }

    @Override
    public void queryOrderList(int status, String keyword, int page, int pageSize) {
        // Pages the list by status and keyword; the view is given to both the loading indicator
        // and the observer so they can report on it.
        addSubscribe(mUserService.queryOrderList("gdmmOrder", status, keyword, page, pageSize)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mOrderListView, null))
                .subscribeWith(new SimpleDisposableObserver<List<OrderInfo>>(mOrderListView) {

                    @Override
                    public void onNext(List<OrderInfo> result) {
                        mOrderListView.showContent(result);
                    }
                })
        );

    }

    @Override
    public void confirmReceiptGoods(int position, int orderId) {
        // Same receipt call as the detail screen, but the result goes back with the row position.
        addSubscribe(mUserService.invokeGoods("gdmmOrder", "receiveGoods", String.valueOf(orderId))
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mOrderListView))
                .subscribeWith(new SimpleDisposableObserver<List<ProductInfo>>() {

                    @Override
                    public void onNext(List<ProductInfo> result) {
                        super.onNext(result);
                        mOrderListView.showConfirmReceiptGoodsSuccess(position, result);
                    }
                })
        );
    }

    @Override
    public void deleteOrder(int position, int orderId) {
        // Unlike the other requests, this one uses transformerBaseJson and shows no loading
        // indicator; any emitted value, true or false, reports the row as deleted.
        addSubscribe(mUserService.deleteOrder("gdmmOrder", orderId)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen(mOrderListView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(){

                    @Override
                    public void onNext(Boolean aBoolean) {
                        mOrderListView.showDeleteOrderSuccess(position);
                    }
                }));
    }

    @Override
    public void queryPayParams(String parentSn, int payType, int orderId, long createTime, final int position, final boolean isPhysical) {
        addSubscribe(
                RetrofitManager.getInstance().getApiService()
                        .getTimeStamp()
                        .map(RxUtil.transformerJson())
                        .flatMap(timeStamp -> {
                            // orders can only be paid within 900 seconds of creation
                            long diff = OrderDetailActivity.PAY_SECONDS - (timeStamp - createTime);
                            // Example with a 900-second window: created at 1000, server time 1600
                            // gives diff 900 - 600 = 300, so parameters are fetched; at 1900 diff
                            // is 0, and zero already counts as expired.
                            if (diff > 0) {
                                return getPayParams(payType, String.valueOf(orderId));
                            } else {
                                // Code -500 is the marker that onError below looks for to tell an
                                // expired order apart from other failures.
                                return Observable.error(new ApiException(-500, "order is expired", null));
                            }
                        })
                        .compose(RxUtil.transformerRetryWhen(mOrderListView))
                        .subscribeWith(new SimpleDisposableObserver<PayParamItem>() {

                            @Override
                            public void onNext(PayParamItem result) {
                                mOrderListView.showQueryPayParamsSuccess(result, parentSn, payType, isPhysical);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // An ApiException with -500 shows the expired tip for that row and
                                // skips default handling; other ApiExceptions go to the default
                                // handler, and errors of any other type reach neither branch.
                                if (e != null && e instanceof ApiException) {
                                    if (((ApiException) e).getCode() == -500) {
                                        mOrderListView.showExpiredTips(position);
                                        return;
                                    }
                                    super.onError(e);
                                }
                            }
                        })
        );
    }
}
