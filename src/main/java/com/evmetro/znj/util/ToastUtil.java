package com.evmetro.znj.util;

import android.support.annotation.StringRes;
import android.widget.Toast;

import com.evmetro.lib.http.ExceptionEngine;
import com.evmetro.znj.ZNJApplication;

/**
 * Short toasts on the app's context.
 */
public class ToastUtil {

    public static void showShortToast(String msg) {
        Toast.makeText(ZNJApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(@StringRes int resId) {
        showShortToast(ZNJApplication.getInstance().getString(resId));
    }

    public static void showSuccessWithMsg(String msg) {
        showShortToast(msg);
    }

    public static void showErrorWithMsg(String msg) {
        showShortToast(msg);
    }

    /**
     * Shows the message of the error, as ExceptionEngine reads it, when it has one.
     */
    public static void showError(Throwable e) {
        String message = ExceptionEngine.handleException(e).getMessage();
        if (message != null) {
            showShortToast(message);
        }
    }
}
