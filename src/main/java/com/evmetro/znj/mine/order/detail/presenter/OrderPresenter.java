package com.evmetro.znj.mine.order.detail.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.ResponseWithServerTime;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;

/**
 * The order requests that the list and the detail presenters share. All but getPayParams run on
 * an io thread and answer on the main thread; getPayParams leaves that to its caller.
 */
public abstract class OrderPresenter extends RxPresenter {

    private static final String SERVICE_ORDER = "gdmmOrder";

    /**
     * The order's detail with the server's time in seconds, as the order's times are.
     */
    public Observable<ResponseWithServerTime> getOrderDetail(int orderId) {
        return RetrofitManager.getInstance().getUserService()
                .queryOrderDetail(SERVICE_ORDER, orderId)
                .map(callback -> {
                    RxUtil.transformerBaseJson().apply(callback);
                    return new ResponseWithServerTime<>(callback.getData(), callback.getServerTime() / 1000);
                })
                .compose(RxUtil.transformerRetryWhen());
    }

    public Observable<Boolean> deleteOrderByOrderId(int orderId) {
        return RetrofitManager.getInstance().getUserService()
                .deleteOrder(SERVICE_ORDER, orderId)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen());
    }

    public Observable<BaseJsonCallback> cancelOrder(String orderSn) {
        return RetrofitManager.getInstance().getUserService()
                .cancelOrder(SERVICE_ORDER, "cancelOrder", orderSn)
                .doOnNext(callback -> RxUtil.transformerBaseJson().apply(callback))
                .compose(RxUtil.transformerRetryWhen());
    }

    /**
     * The parameters of the payment SDK for the order and pay type.
     */
    public Observable<PayParamItem> getPayParams(int payType, String orderId) {
        return RetrofitManager.getInstance().getUserService()
                .getPayParams(SERVICE_ORDER, "payParams", orderId, payType)
                .map(RxUtil.transformerJson());
    }
}
