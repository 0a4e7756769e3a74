/*
 * Base class for presenters that run Rx requests: work is subscribed on the io scheduler and
 * results arrive on the Android main thread. Each subscription is passed to addSubscribe from
 * RxPresenter. Errors go to showError unless the caller supplies its own handler.
 */
package com.evmetro.znj.main.presenter;

import android.widget.Toast;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.ZNJApplication;
import com.google.gson.JsonSyntaxException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

public abstract class BasePresenter extends RxPresenter{
  protected <T> void request(Observable<T> call, Consumer<T> consumer) {
        // subscribeOn sets the thread where the upstream work runs, even though it follows
        // observeOn. observeOn moves the consumer onto the main thread. Any failure is sent to
        // showError.
        addSubscribe(call.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, this::showError));
    }

    protected <T> void request(Observable<T> call,
                               Consumer<T> consumer,
                               Consumer<Throwable> error) {
        addSubscribe(call.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, error));
    }

    /**
     * Checks the error types in order and shows a toast for network, JSON-parse and ServerMessage
     * errors. IllegalStateException and any other type are only printed.
     */
    protected void showError(Throwable e) {
        e.printStackTrace();
        if (e instanceof IOException) {
            Toast.makeText(ZNJApplication.getInstance(), "网络异常", Toast.LENGTH_SHORT).show();
        } else if (e instanceof JsonSyntaxException) {
            Toast.makeText(ZNJApplication.getInstance(), "解析数据异常", Toast.LENGTH_SHORT).show();
        } else if (e instanceof IllegalStateException) {
            e.printStackTrace();
        } else if (e instanceof ServerMessage) {
            String message = ((ServerMessage) e).getMessage();
            Toast.makeText(ZNJApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Carries a message from the server; showError displays its text directly as the toast.
     */
    public static class ServerMessage extends RuntimeException {
        public ServerMessage(String s) {
            super(s);
        }
    }
}
