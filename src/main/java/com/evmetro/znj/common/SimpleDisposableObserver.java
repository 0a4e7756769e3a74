package com.evmetro.znj.common;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.http.ExceptionEngine;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.observers.DisposableObserver;

/**
 * An observer whose subclasses override only what they need. An error goes to the view given to
 * it, or else is shown as a toast.
 */
public class SimpleDisposableObserver<T> extends DisposableObserver<T> {

    private BaseView mView;

    public SimpleDisposableObserver() {
    }

    public SimpleDisposableObserver(BaseView view) {
        mView = view;
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        ApiException exception = ExceptionEngine.handleException(e);
        if (mView != null) {
            mView.hideLoading();
            mView.showErrorCallback(exception);
        } else {
            ToastUtil.showError(exception);
        }
    }

    @Override
    public void onComplete() {
    }
}
