/*
 * Adds to BaseActivity the dialogs shown when an action needs a further step: signing in, applying
 * for a label, real-name authentication, resetting or setting the payment password, upgrading a
 * medal, or topping up the balance. Each handler shows a dialog whose button navigates to the
 * screen for that step. The sign-in, label, real-name and medal dialogs pass dismissCallBack,
 * which forwards to the overridable dismissCallBack() hook. Subclasses can also override
 * onRetryInputPayPwd and call checkHasSetPaymentPassword before a payment.
 */
package com.evmetro.znj.main.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.DismissCallBack;
import com.evmetro.znj.util.NavigationUtil;

public abstract class BaseWithDialogActivity<T extends BasePresenter> extends BaseActivity<T> {

    /**
     * Disposed in onDestroy when a subclass has assigned it; otherwise it stays null and nothing
     * is disposed.
     */
    SimpleDisposableObserver disposableObserver;
    /**
     * Passed to the sign-in, label, real-name and medal dialogs, so dismissing any of them runs
     * the dismissCallBack() method below.
     */
    DismissCallBack dismissCallBack = new DismissCallBack() {
        @Override
        public void callDismiss() {
            dismissCallBack();
        }
    };

    /**
     * Empty by default; subclasses override it to react when one of those four dialogs is
     * dismissed.
     */
    public void dismissCallBack(){

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposableObserver != null) {
            disposableObserver.dispose();
        }
    }

    @Override
    protected void needToSignIn(String hint) {
        DialogUtil.showConfirmDialog(mContext, hint, "去签到", new ConfirmCallBack() {
            @Override
            public void callBack() {
                NavigationUtil.toSign(mContext);
            }
        }, dismissCallBack);
    }

    @Override
    protected void needToApplyLabel(String hint, final String url) {
        DialogUtil.showConfirmDialog(mContext, hint, "去申请", new ConfirmCallBack() {
            @Override
            public void callBack() {
                // A non-empty url opens it in the HTML5 page; an empty or null url falls back to
                // the tags screen. mContext is cast to an activity for navigation, so it must be
                // one.
                if (!StringUtils.isEmpty(url)){
                    NavigationUtil.toHtml5((BaseActivity) mContext, url, null);
                }else {
                    NavigationUtil.toTagsActivity((Activity) mContext);
                }
            }
        }, dismissCallBack);
    }

    @Override
    protected void needToRealNameAuth(String hint) {
        DialogUtil.showConfirmDialog(mContext, hint, "去认证", new ConfirmCallBack() {
            @Override
            public void callBack() {
                NavigationUtil.realNameAuthentication((Activity) mContext);
            }
        }, dismissCallBack);
    }

    @Override
    protected void needToResetPayPwd(String hint) {
        DialogUtil.showPayPasswordErrorDialog(this, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                // The dialog is dismissed before dispatching on the clicked view, so both the
                // forget-password and retry buttons close it, and a click on any other id only
                // closes it.
                dialog.dismiss();
                switch (view.getId()) {
                    case R.id.dialog_forget_password:
                        NavigationUtil.resetPaymentPasswordForgot(BaseWithDialogActivity.this);
                        break;
                    case R.id.dialog_retry:
                        onRetryInputPayPwd();
                        break;
                }
            }

        });
    }

    /**
     * Empty hook run when the user picks retry in the payment-password error dialog.
     */
    protected void onRetryInputPayPwd() {
    }

    @Override
    protected void needToUpgradeMedal(String info) {
        DialogUtil.showConfirmDialog(mContext, info, "去升级", new ConfirmCallBack() {
            @Override
            public void callBack() {
                NavigationUtil.toMyMedal((Activity) mContext);
            }
        }, dismissCallBack);
    }
    /**
     * 检查是否已经设置支付密码，未设置时弹窗提示去设置
     */
    protected boolean checkHasSetPaymentPassword() {
        // Returns false and prompts the user to set a password when the stored flag says none is
        // set, so callers should stop the payment on false.
        if (!SharedPreferenceManager.instance().getHasPayPassword()) {
            showSetPaymentPasswordDialog();
            return false;
        }
        return true;
    }

    private void showSetPaymentPasswordDialog() {
        // Unlike the four dialogs above, this one passes no dismiss callback, so dismissCallBack()
        // does not run when it closes.
        DialogUtil.showConfirmDialog(mContext, "请先设置支付密码", "去设置",
                new ConfirmCallBack() {
                    @Override
                    public void callBack() {
                        NavigationUtil.setPaymentPassword(BaseWithDialogActivity.this);
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5 with RESULT_OK and a true intent_key_boolean extra leads to the
        // balance tips dialog; other results get only the superclass handling.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK && data != null) {
            if (data.getBooleanExtra("intent_key_boolean", false)) {
                // The dialog is posted on the decor view to appear 500 ms later, not shown at
                // once.
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.showBalanceTipsDialog(BaseWithDialogActivity.this);
                    }
                }, 500);
            }
        }
    }

    @Override
    protected void needToSetPaymentPassword(String info) {
        // The superclass handler runs first, then the same prompt that checkHasSetPaymentPassword
        // uses.
        super.needToSetPaymentPassword(info);
        showSetPaymentPasswordDialog();
    }

    @Override
    protected void balanceNotEnough(String info) {
        super.balanceNotEnough(info);
        // This dialog also has no dismiss callback; confirming opens balance recharge with a null
        // second argument.
        DialogUtil.showConfirmDialog(this,
                StringUtils.getString(this, R.string.bianmin_not_enough_balance),
                StringUtils.getString(this, R.string.bianmin_go_to_charge),
                new ConfirmCallBack() {
                    @Override
                    public void callBack() {
                        NavigationUtil.toBalanceRecharge(BaseWithDialogActivity.this, null);
                    }
                });
    }
}
