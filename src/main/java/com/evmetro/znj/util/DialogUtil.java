package com.evmetro.znj.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.znj.R;

/**
 * The app's small dialogs: confirm prompts, tips, the picture source and share choices, and the
 * payment password error.
 */
public class DialogUtil {

    /**
     * The choices of the share dialog.
     */
    public interface OnShareListener {

        void shareToWeChatFriend();

        void shareToWeChatFriendCircle();
    }

    /**
     * The choices of the picture source dialog.
     */
    public interface OnSelectPicListener {

        void onTakePhoto();

        void onChooseFromAlbum();
    }

    public static void showConfirmDialog(Context context, String message, String confirm, ConfirmCallBack confirmCallBack) {
        showConfirmDialog(context, message, confirm, true, confirmCallBack, null, null);
    }

    public static void showConfirmDialog(Context context, String message, String confirm, ConfirmCallBack confirmCallBack,
                                         DismissCallBack dismissCallBack) {
        showConfirmDialog(context, message, confirm, true, confirmCallBack, dismissCallBack, null);
    }

    public static void showConfirmDialog(Context context, String message, String confirm, boolean cancelable,
                                         ConfirmCallBack confirmCallBack, DismissCallBack dismissCallBack) {
        showConfirmDialog(context, message, confirm, cancelable, confirmCallBack, dismissCallBack, null);
    }

    /**
     * Shows the message with a confirm button. A cancelable dialog also has a cancel button and
     * closes on back; one that is not can only be confirmed. dismissCallBack (may be null) runs
     * whenever the dialog goes away, after confirming too; title may be null.
     */
    public static void showConfirmDialog(Context context, String message, String confirm, boolean cancelable,
                                         final ConfirmCallBack confirmCallBack, final DismissCallBack dismissCallBack,
                                         String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(confirm, (dialog, which) -> confirmCallBack.callBack());
        if (cancelable) {
            builder.setNegativeButton(R.string.util_dialog_cancel, null);
        }
        if (dismissCallBack != null) {
            builder.setOnDismissListener(dialog -> dismissCallBack.callDismiss());
        }
        builder.show();
    }

    /**
     * Tells the user that the balance was topped up.
     */
    public static void showBalanceTipsDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.util_dialog_tips_title)
                .setMessage(R.string.util_balance_tips_message)
                .setPositiveButton(R.string.util_dialog_known, null)
                .show();
    }

    /**
     * Explains what a recharge is for.
     */
    public static void showRechargeTipsDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.util_recharge_tips_title)
                .setMessage(R.string.util_recharge_tips_message)
                .setPositiveButton(R.string.util_dialog_known, null)
                .show();
    }

    /**
     * Asks whether to take a photo or choose one from the album.
     */
    public static void showSelectPicDialog(Context context, final OnSelectPicListener listener) {
        String[] items = {context.getString(R.string.util_select_pic_take_photo), context.getString(R.string.util_select_pic_album)};
        new AlertDialog.Builder(context)
                .setItems(items, (dialog, which) -> {
                    if (which == 0) {
                        listener.onTakePhoto();
                    } else {
                        listener.onChooseFromAlbum();
                    }
                })
                .setNegativeButton(R.string.util_dialog_cancel, null)
                .show();
    }

    /**
     * Asks whether to share to a WeChat friend or to the WeChat moments.
     */
    public static void showShareDialog(Context context, final OnShareListener listener) {
        String[] items = {context.getString(R.string.util_share_wechat_friend), context.getString(R.string.util_share_wechat_circle)};
        new AlertDialog.Builder(context)
                .setItems(items, (dialog, which) -> {
                    if (which == 0) {
                        listener.shareToWeChatFriend();
                    } else {
                        listener.shareToWeChatFriendCircle();
                    }
                })
                .setNegativeButton(R.string.util_dialog_cancel, null)
                .show();
    }

    /**
     * Says the payment password was wrong, with the buttons R.id.dialog_forget_password and
     * R.id.dialog_retry, whose clicks go to the listener.
     */
    public static void showPayPasswordErrorDialog(Activity activity, OnClickListener listener) {
        DialogPlus.newDialog(activity)
                .setFooter(R.layout.dialog_pay_password_error)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setOnClickListener(listener)
                .create().show();
    }

    /**
     * Shows the withdrawal way options view at the bottom and returns the dialog, so that the
     * view's own listener can close it.
     */
    public static DialogPlus showRefundWayOptions(Context context, View optionsView) {
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(optionsView)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();
        dialog.show();
        return dialog;
    }
}
