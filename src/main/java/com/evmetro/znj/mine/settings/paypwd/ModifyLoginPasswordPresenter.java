/*
 * Resets the login password through one API call with the phone, the new password and the verify
 * code, shown with the loading indicator. After an emitted result the view's
 * modifyLoginPwdCallback runs.
 */
package com.evmetro.znj.mine.settings.paypwd;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

/**
 * Sends the new login password with the phone and its verify code; the view is told once the
 * server took it.
 */
public class ModifyLoginPasswordPresenter extends RxPresenter implements ModifyLoginContract.Presenter {

    private final ModifyLoginContract.View view;

    public ModifyLoginPasswordPresenter(ModifyLoginContract.View view) {
        this.view = view;
    }

    @Override
    public void resetLoginPassword(String phone, String password, String verifyCode) {
        // This response goes through transformerBaseJson rather than a typed transformerJson, and
        // the chain carries a Boolean.
        addSubscribe(RetrofitManager.getInstance().getApiService().resetLoginPassword(phone, password, verifyCode)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(view))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(view))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean success) {
                        // The Boolean itself is not checked: any emitted value, true or false,
                        // leads to the callback.
                        view.modifyLoginPwdCallback();
                    }
                }));
    }
}
