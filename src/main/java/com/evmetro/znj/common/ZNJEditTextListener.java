package com.evmetro.znj.common;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Arrays;
import java.util.List;

/**
 * Watches a group of edit texts: on every change the watcher hears whether all of them hold
 * text, and onEditTextInput when they do.
 */
public class ZNJEditTextListener implements TextWatcher {

    /**
     * What the group's changes are reported to.
     */
    public interface ZNJWatcher {
        void onEditTextInput(List<EditText> editTextList);

        void onTextChanged(List<EditText> editTextList, boolean hasInput);
    }

    private final ZNJWatcher watcher;
    private final List<EditText> editTextList;

    public ZNJEditTextListener(ZNJWatcher watcher, EditText... editTexts) {
        this.watcher = watcher;
        this.editTextList = Arrays.asList(editTexts);
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean hasInput = true;
        for (EditText editText : editTextList) {
            if (TextUtils.isEmpty(editText.getText())) {
                hasInput = false;
            }
        }
        watcher.onTextChanged(editTextList, hasInput);
        if (hasInput) {
            watcher.onEditTextInput(editTextList);
        }
    }
}
