package com.evmetro.lib.base;

/**
 * A screen as its presenter sees it.
 */
public interface BaseView<T> {
    void setPresenter(T presenter);

    void showLoading();

    void hideLoading();

    /**
     * Called with a request's error, already converted by ExceptionEngine.
     */
    void showErrorCallback(Throwable e);
}
