package com.evmetro.znj.mine.recharge;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.pay.sdk.PaySdk;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;

/**
 * A screen that can pay through the city card's e-pay (chengEPay); a paid answer calls
 * setResultOk.
 */
public abstract class OrangeEPayActivity<P extends BasePresenter> extends BaseWithDialogActivity<P> {

    /**
     * Closes the screen as paid.
     */
    protected abstract void setResultOk();

    /**
     * Hands the signed order to the e-pay SDK.
     */
    protected void chengEPay(PayParamItem payParamItem) {
        PaySdk.pay(PaySdk.CHENGEPAY, payParamItem.getSign(), new PaySdk.Result() {
            @Override
            public void onResult(boolean paid) {
                if (paid) {
                    setResultOk();
                }
            }
        });
    }
}
