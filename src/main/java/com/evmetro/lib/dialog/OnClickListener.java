package com.evmetro.lib.dialog;

import android.view.View;

/**
 * Hears clicks on the views with an id inside a DialogPlus.
 */
public interface OnClickListener {
    void onClick(DialogPlus dialog, View view);
}
