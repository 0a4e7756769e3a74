package com.evmetro.znj.util;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.ExceptionEngine;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.http.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

/**
 * The rules every answer of the server goes through: a success code hands the data on, any other
 * code becomes an ApiException with the server's code and message.
 */
public class RxUtil {

    /** How often a request that failed on the network is tried again. */
    private static final int RETRY_TIMES = 2;

    public static <T> Function<JsonCallback<T>, T> transformerJson() {
        return new Function<JsonCallback<T>, T>() {
            @Override
            public T apply(JsonCallback<T> callback) {
                checkCode(callback);
                return callback.getData();
            }
        };
    }

    public static <T> Function<BaseJsonCallback, Boolean> transformerBaseJson() {
        return new Function<BaseJsonCallback, Boolean>() {
            @Override
            public Boolean apply(BaseJsonCallback callback) {
                checkCode(callback);
                return true;
            }
        };
    }

    static void checkCode(BaseJsonCallback callback) {
        if (!callback.isSuccess()) {
            Object data = callback instanceof JsonCallback ? ((JsonCallback) callback).getData() : null;
            throw new ApiException(callback.getCode(), callback.getMessage(), data);
        }
    }

    /**
     * Runs the request on an io thread and hands its result to the main thread.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Tries a request that failed on the network again, up to RETRY_TIMES, and converts what
     * still fails through ExceptionEngine.
     */
    public static <T> ObservableTransformer<T, T> transformerRetryWhen() {
        return transformerRetryWhen(null);
    }

    /**
     * As transformerRetryWhen(), and hides the view's loading state after the answer, good or bad.
     */
    public static <T> ObservableTransformer<T, T> transformerRetryWhen(final BaseView view) {
        return upstream -> {
            Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                    .retry(RETRY_TIMES, e -> e instanceof IOException)
                    .onErrorResumeNext((Function<Throwable, Observable<T>>) e -> Observable.error(ExceptionEngine.handleException(e)))
                    .observeOn(AndroidSchedulers.mainThread());
            return view == null ? observable : observable.doOnTerminate(view::hideLoading);
        };
    }

    /**
     * Shows the view's loading state while the request runs.
     */
    public static <T> ObservableTransformer<T, T> applyLoadingIndicator(final BaseView view) {
        return upstream -> upstream
                .doOnSubscribe(d -> view.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doFinally(view::hideLoading);
    }

    /**
     * As applyLoadingIndicator(view); message is the loading state's text, which BaseView's
     * showLoading does not take, so it is not shown.
     */
    public static <T> ObservableTransformer<T, T> applyLoadingIndicator(final BaseView view, String message) {
        return applyLoadingIndicator(view);
    }
}
