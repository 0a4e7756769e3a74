/*
 * Wraps the verification code endpoints of the API service as RxJava Observables that emit a
 * Boolean, each mapping the raw response through RxUtil.transformerBaseJson. The overloads that
 * take a BaseView turn any error into the result of ExceptionEngine.handleException. They also
 * compose RxUtil's schedulers and a loading indicator bound to that view. The other overloads only
 * subscribe on the io scheduler, and two of those pass errors through unchanged.
 */
package com.evmetro.znj.common.presenter;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.ExceptionEngine;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class VerifyCodePresenter extends RxPresenter {

    @Override
    public void getData() {

    }

    /**
     * This overload runs on the io scheduler and leaves the observe thread, error mapping and
     * loading indicator to the caller.
     */
    public Observable<Boolean> obtainVCode(String phoneNumber, String line) {
        return RetrofitManager.getInstance().getApiService().obtainVerifyCode(phoneNumber, line).
                map(RxUtil.<Boolean>transformerBaseJson()).subscribeOn(Schedulers.io());
    }

    /**
     * onErrorResumeNext replaces a failure with an error built by ExceptionEngine.handleException,
     * so subscribers receive that converted throwable instead of the raw one.
     */
    public Observable<Boolean> obtainVCode(String phoneNumber, String line, BaseView view) {
        return RetrofitManager.getInstance().getApiService().obtainVerifyCode(phoneNumber, line).
                map(RxUtil.<Boolean>transformerBaseJson()).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
            @Override
            public ObservableSource<? extends Boolean> apply(@NonNull Throwable throwable) throws Exception {
                return Observable.error(ExceptionEngine.handleException(throwable));
            }
        }).compose(RxUtil.<Boolean>applySchedulers())
                .compose(RxUtil.applyLoadingIndicator(view));

    }

    /**
     * Adds the unique token to the request and passes a fixed 300 as the last argument of
     * obtainVerifyCode; error handling and threading match the three-argument overload.
     */
    public Observable<Boolean> obtainVCode(String phoneNumber, String line, String uniqueToken, BaseView view) {
        return RetrofitManager.getInstance().getApiService().obtainVerifyCode(phoneNumber, line, uniqueToken, 300).
                map(RxUtil.<Boolean>transformerBaseJson()).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
            @Override
            public ObservableSource<? extends Boolean> apply(@NonNull Throwable throwable) throws Exception {
                return Observable.error(ExceptionEngine.handleException(throwable));
            }
        }).compose(RxUtil.<Boolean>applySchedulers())
                .compose(RxUtil.applyLoadingIndicator(view));

    }


    /**
     * The two-argument forms take the verify code first and the phone number second, while the
     * overloads below take the phone number first.
     */
    public Observable<Boolean> checkVCode(String verifyCode, String phoneNumber) {
        return RetrofitManager.getInstance().getApiService().checkVerifyCode(verifyCode, phoneNumber)
                .map(RxUtil.<Boolean>transformerBaseJson()).
                        subscribeOn(Schedulers.io());
    }

    public Observable<Boolean> checkVCode(String verifyCode, String phoneNumber, BaseView view) {
        return RetrofitManager.getInstance().getApiService().checkVerifyCode(verifyCode, phoneNumber)
                .map(RxUtil.<Boolean>transformerBaseJson()).
                        onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
                            @Override
                            public ObservableSource<? extends Boolean> apply(@NonNull Throwable throwable) throws Exception {
                                return Observable.error(ExceptionEngine.handleException(throwable));
                            }
                        }).compose(RxUtil.<Boolean>applySchedulers())
                        .compose(RxUtil.applyLoadingIndicator(view));

    }

    /**
     * The parameters arrive as phone, code, token, line, but checkVerifyCode is called with phone,
     * line, code, token; keep that reordering when editing either signature. Errors are converted
     * here, but no scheduler composition or loading indicator is applied.
     */
    public Observable<Boolean> checkVCode(String phoneNumber, String verifyCode, String uniqueToken, String line) {
        return RetrofitManager.getInstance().getApiService().checkVerifyCode(phoneNumber, line, verifyCode, uniqueToken)
                .map(RxUtil.<Boolean>transformerBaseJson()).
                        onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
                            @Override
                            public ObservableSource<? extends Boolean> apply(@NonNull Throwable throwable) throws Exception {
                                return Observable.error(ExceptionEngine.handleException(throwable));
                            }
                        }).
                        subscribeOn(Schedulers.io());
    }

    /**
     * Sends the same request and error conversion as the four-argument overload, and adds RxUtil's
     * schedulers and the view's loading indicator.
     */
    public Observable<Boolean> checkVCode(String phoneNumber, String verifyCode, String uniqueToken, String line, BaseView view) {
        return RetrofitManager.getInstance().getApiService().checkVerifyCode(phoneNumber, line, verifyCode, uniqueToken)
                .map(RxUtil.<Boolean>transformerBaseJson()).
                        onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
                            @Override
                            public ObservableSource<? extends Boolean> apply(@NonNull Throwable throwable) throws Exception {
                                return Observable.error(ExceptionEngine.handleException(throwable));
                            }
                        }).compose(RxUtil.<Boolean>applySchedulers())
                        .compose(RxUtil.applyLoadingIndicator(view));

    }
}
