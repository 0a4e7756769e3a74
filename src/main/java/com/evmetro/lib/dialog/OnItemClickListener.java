package com.evmetro.lib.dialog;

import android.view.View;

/**
 * Hears clicks on the rows of a DialogPlus's list, with the adapter's item at that row.
 */
public interface OnItemClickListener {
    void onItemClick(DialogPlus dialog, Object item, View view, int position);
}
