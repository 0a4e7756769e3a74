package com.evmetro.znj.mine.recharge;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;

/**
 * The recharge screen and its presenter.
 */
public interface BalanceRechargeContract {

    interface View extends BaseView<Presenter> {
        void showContent(RechargeItem data);

        /**
         * The recharge is to be paid through a pay SDK of the pay type.
         */
        void submitOrderSuccess(PayParamItem payParamItem, int payType);

        /**
         * The recharge is to be paid on a bank's page (rechargeInfo's bank url).
         */
        void submitOrderSuccess(RechargeInfo rechargeInfo, int payType);

        void showAccountBalance(BalanceInfo data);
    }

    interface Presenter extends BasePresenter {
        void getAccountBalance();

        void sendRechargeRequest(double amount, int paymentId);
    }
}
