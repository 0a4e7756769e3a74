/*
 * Builds a cancelable dialog whose content is a centered vertical layout with a progress spinner
 * above a text view showing msg. The dialog is returned unshown, so the caller decides when to
 * show and dismiss it.
 */
package com.galnefen.test.player;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The player's loading dialog: a spinner with an optional text.
 */
public class LoadView {

    public static Dialog createLoadingDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        layout.addView(text);
        Dialog dialog = new Dialog(context);
        dialog.setCancelable(true);
        dialog.setContentView(layout);
        return dialog;
    }
}
