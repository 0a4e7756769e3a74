package com.evmetro.znj.mine.refund;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.settings.bank.model.BankInfo;

/**
 * The withdrawal form (RefundView), its host screen (View) and their presenter.
 */
public interface RefundContract {

    interface RefundView extends BaseView<Presenter> {
        void showContent(RefundItem info);

        void showBankInfo(BankInfo info);

        void showRefundPoundageFeeRate(double fee);

        void showHasAuthentication(boolean isAuthentication);

        /**
         * The real-name state could not be had; msg says why.
         */
        void showHasAuthentication(String msg);

        void showAccountBalance(BalanceInfo info);

        void showRefundTips(String tips);
    }

    interface View extends BaseView<Presenter> {
        /**
         * The withdrawal was accepted.
         */
        void showRefundSuccess();
    }

    interface Presenter extends BasePresenter {
        void getRefundBankInfo();

        void getRefundPoundageFeeRatio();

        void getRefundTips();

        void getAccountBalance();

        void checkRealNameAuthStatus();

        /**
         * Withdraws the amount to the card; way 1 is free, 0 takes the fee.
         */
        void submitRefund(BankInfo bankInfo, double amount, double fee, int way);
    }
}
