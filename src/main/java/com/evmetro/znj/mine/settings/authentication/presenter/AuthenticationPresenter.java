/*
 * Drives the real-name authentication screens. Each request method calls one UserService endpoint
 * taken from RetrofitManager, converts the JSON reply, applies the retry transformer and hands the
 * outcome to a view callback. Each public constructor stores exactly one of resultView, view or
 * kindsView and leaves the other two null, so a caller may invoke only the methods that report to
 * the view it supplied. Every subscription is registered with addSubscribe, which is inherited
 * from RxPresenter.
 */
package com.evmetro.znj.mine.settings.authentication.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.settings.authentication.model.AuthDetailBean;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.mine.settings.authentication.model.ZMCertifyBean;
import com.evmetro.znj.mine.settings.authentication.presenter.contract.AuthenticationContract;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

public class AuthenticationPresenter extends RxPresenter implements AuthenticationContract.Presenter {

    /**
     * Set only by the ResultView constructor; getResultData reads it for both retries and results.
     */
    private AuthenticationContract.ResultView resultView;

    /**
     * Set only by the KindsView constructor; checkAuthState reads it.
     */
    private AuthenticationContract.KindsView kindsView;

    /**
     * Set only by the View constructor; doZMAuthentication, doAuthentication and
     * sendZMCertfyResult all report to it.
     */
    private AuthenticationContract.View view;

    private final UserService mUserService;

    /**
     * Shared setup that every public constructor chains to, so each presenter fetches the service
     * once.
     */
    private AuthenticationPresenter() {
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    public AuthenticationPresenter(AuthenticationContract.ResultView resultView) {
        this();
        this.resultView = resultView;
    }

    public AuthenticationPresenter(AuthenticationContract.View view) {
        this();
        this.view = view;
    }

    public AuthenticationPresenter(AuthenticationContract.KindsView kindsView) {
        this();
        this.kindsView = kindsView;
    }

    @Override
    public void getResultData() {
        // Valid only on a presenter built with a ResultView, because both the retry transformer
        // and onNext use resultView.
        addSubscribe(mUserService.getAuthenticationInfo()
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen(resultView))
                .subscribeWith(new SimpleDisposableObserver<AuthenticationBean>() {
                    @Override
                    public void onNext(AuthenticationBean authenticationBean) {
                        super.onNext(authenticationBean);
                        resultView.showContent(authenticationBean);
                    }
                }));
    }

    public void doZMAuthentication(String name, String id) {
        // Requests a certification URL for the given name and ID number. A null reply is ignored;
        // any other reply goes to the view, which opens the URL.
        addSubscribe(mUserService.getZMCertificationUrl("aLi", "face", name, id,
                "scmeYOURAPPID://zhima.certification")
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen(view))
                .subscribeWith(new SimpleDisposableObserver<ZMCertifyBean>(view) {
                    @Override
                    public void onNext(ZMCertifyBean bean) {
                        super.onNext(bean);
                        if (bean != null) {
                            view.doZMCertifiy(bean);
                        }
                    }
                }));
    }

    @Override
    public void doAuthentication(String name, String id) {
        // Submits the name and ID number for direct verification behind a loading indicator. Any
        // reply that reaches onNext moves the view to its result screen, because toResult is
        // called whatever the Boolean value is.
        addSubscribe(mUserService.doAuthentication(name, id)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(view))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        view.toResult();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }

    public void sendZMCertfyResult(String name, String id, String bizNo, final boolean _isPassed) {
        // Reports the outcome of the external certification to the server, sending the flag as 1
        // or 0; for example, _isPassed true sends 1. Only a passed result navigates on, with code
        // 0; a failed one leaves the screen open.
        addSubscribe(mUserService.
                sendZMCertifyResult(name, id, "2", bizNo, _isPassed ? 1 : 0)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen(view))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        if (_isPassed) {
                            view.launchCZMCertfyResult(0);
                        }
                    }
                }));
    }

    @Override
    public void checkAuthState(final int authType) {
        // Loads the user's authentication quotas and reduces them to one Boolean for the requested
        // type before the view sees them.
        addSubscribe(mUserService.getUserAuthState()
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(kindsView))
                .map(bean -> {
                    // The result is true only if some entry has the requested type and more than
                    // zero remaining uses. For example, with entries (type 1, 0 uses) and (type 2,
                    // 3 uses), authType 2 yields true and authType 1 yields false. A null bean or
                    // a null list also yields false.
                    boolean result = false;
                    if (bean != null) {
                        List<AuthDetailBean> authenticationList = bean.getAuthenticationList();
                        if (authenticationList != null) {
                            for (AuthDetailBean detailBean : authenticationList) {
                                if (detailBean.getType() == authType) {
                                    if (detailBean.getCanUseTimes() > 0) {
                                        result = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    return result;
                })
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean b) {
                        super.onNext(b);
                        // authType is passed back so the view knows which option the answer
                        // belongs to.
                        kindsView.onCheckAuthState(authType, b);
                    }
                }));
    }
}
