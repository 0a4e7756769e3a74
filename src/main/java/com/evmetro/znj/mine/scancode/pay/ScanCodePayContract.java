package com.evmetro.znj.mine.scancode.pay;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.pay.entity.ResponseCreateOrderItem;
import com.evmetro.znj.mine.recharge.PaymentInfo;

import java.util.List;

/**
 * The scan-to-pay screen and its presenter.
 */
public interface ScanCodePayContract {

    interface View extends BaseView<Presenter> {
        /**
         * The amount to pay changed to total.
         */
        void totalChange(double total);

        void showOnlinePayOptions(List<PaymentInfo> data);

        /**
         * The order was created; it is paid through the SDK of the category type.
         */
        void onCreateOrderSuccess(ResponseCreateOrderItem responseCreateOrderItem, int categoryType);
    }

    interface Presenter extends BasePresenter {
        void queryOnlinePayOptions();

        void createOrderFromServer(String shopId, String amount, int paymentId);
    }
}
