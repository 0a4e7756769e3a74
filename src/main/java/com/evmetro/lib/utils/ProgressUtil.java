package com.evmetro.lib.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shows one loading dialog at a time: a spinner, with a message for showRewardProgress. A new one
 * replaces the one showing; dismiss closes it.
 */
public class ProgressUtil {

    private static final ProgressUtil INSTANCE = new ProgressUtil();

    private ProgressDialog mDialog;

    public static ProgressUtil instance() {
        return INSTANCE;
    }

    public void showLoading(Context context, boolean cancelable) {
        show(context, cancelable, null);
    }

    public void showRewardProgress(Context context, boolean cancelable, String message) {
        show(context, cancelable, message);
    }

    private void show(Context context, boolean cancelable, String message) {
        dismiss();
        mDialog = new ProgressDialog(context);
        mDialog.setCancelable(cancelable);
        mDialog.setMessage(message);
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
