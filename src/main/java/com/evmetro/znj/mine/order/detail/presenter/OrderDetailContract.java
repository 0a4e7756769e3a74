/*
 * Defines the two sides of the order detail screen. The presenter runs the order actions, and the
 * view is called back with the loaded order and with each finished action.
 */
package com.evmetro.znj.mine.order.detail.presenter;

import android.app.Activity;
import android.content.Context;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.order.OrderDetailInfo;

import java.util.List;

/**
 * The order detail screen and its presenter.
 */
public interface OrderDetailContract {

    interface View extends BaseView<Presenter> {

        /**
         * Receives the loaded order, both on first load and on each reload.
         */
        void showContent(OrderDetailInfo info);

        void showDeleteOrderSuccess();

        /**
         * Called after an unpaid order is cancelled; the activity responds by loading the order
         * again.
         */
        void onCancel();

        /**
         * The list holds products passed on to the success page.
         */
        void showConfirmReceiptGoodsSuccess(List<ProductInfo> list);
    }

    interface Presenter extends BasePresenter {

        void queryOrderDetail();

        void deleteOrder(int orderId);

        void toTell(Context context, List<String> entryList);

        /**
         * payType is the order's pay method id; isPhysical is true for type 1 orders.
         */
        void pay(Activity context, String orderId, int payType, boolean isPhysical, String parentOrderSn);

        /**
         * Cancelling takes the order number, whereas deleting takes the numeric id.
         */
        void cancelUnPayOrder(String orderSn);
    }
}
