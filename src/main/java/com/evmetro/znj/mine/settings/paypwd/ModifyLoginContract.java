package com.evmetro.znj.mine.settings.paypwd;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

/**
 * The screen that resets the login password, and its presenter.
 */
public interface ModifyLoginContract {

    interface View extends BaseView<Presenter> {
        void modifyLoginPwdCallback();
    }

    interface Presenter extends BasePresenter {
        void resetLoginPassword(String phone, String password, String verifyCode);
    }
}
