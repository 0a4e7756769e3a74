/*
 * Declares the contract between the authentication presenter and its three screens. ResultView
 * shows stored authentication data, View receives the verification form's navigation callbacks,
 * and KindsView receives the per-type eligibility answer. Presenter lists only the shared
 * requests; AuthenticationPresenter's certification methods are reached through the concrete
 * class.
 */
package com.evmetro.znj.mine.settings.authentication.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.mine.settings.authentication.model.ZMCertifyBean;

public interface AuthenticationContract {

    interface ResultView extends BaseView<Presenter> {
        void showContent(AuthenticationBean authenticationBean);
    }

    interface View extends BaseView<Presenter> {
        void toResult();
        void doZMCertifiy(ZMCertifyBean bean);
        /**
         * The presenter passes 0 here after a passed certification, and the screen forwards the
         * code to the result page.
         */
        void launchCZMCertfyResult(int code);
    }

    interface KindsView extends BaseView<Presenter> {
        void onCheckAuthState(int type, Boolean isAuth);
    }

    interface Presenter extends BasePresenter {
        void getResultData();
        void doAuthentication(String name, String id);

        void checkAuthState(int authType);
    }
}
