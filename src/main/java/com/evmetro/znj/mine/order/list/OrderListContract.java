/*
 * Defines the two sides of the order list screen. The presenter loads pages of orders filtered by
 * status and keyword and runs row actions. Each row action carries the row's position, and the
 * view gets that same position back with the result so it can update that row.
 */
package com.evmetro.znj.mine.order.list;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;

import java.util.List;

/**
 * The order list screen and its presenter. Row actions carry the row's list position, which comes
 * back with the result.
 */
public interface OrderListContract {

    interface View extends BaseView<Presenter> {

        void showContent(List<OrderInfo> orderInfoItems);

        /**
         * The position identifies the row whose receipt was confirmed; the list holds products for
         * the next screen.
         */
        void showConfirmReceiptGoodsSuccess(int position, List<ProductInfo> list);

        void showDeleteOrderSuccess(int position);

        void showExpiredTips(int position);

        /**
         * Gives back the payment parameters together with the values that the payment SDK call
         * needs.
         */
        void showQueryPayParamsSuccess(PayParamItem payParam, String parentOrderSn, int payType, boolean isPhysical);
    }

    interface Presenter extends BasePresenter {

        /**
         * status is one of the page statuses, and keyword is the search text.
         */
        void queryOrderList(int status, String keyword, int page, int pageSize);

        void confirmReceiptGoods(int position, int orderId);

        void deleteOrder(int position, int orderId);

        /**
         * createTime lets the presenter check payment expiry before fetching parameters; when the
         * order has expired, showExpiredTips gets the position instead.
         */
        void queryPayParams(String parentSn, int payType, int orderId, long createTime, int position, boolean isPhysical);
    }
}
