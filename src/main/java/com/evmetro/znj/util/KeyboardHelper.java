/*
 * Wires a KeyboardView holding the ID-card key set to one EditText at a time. attachTo turns off
 * the system input for the field and shows the keyboard view on focus or click, hiding it when
 * focus leaves. onKey edits the field's text at the cursor. The constructor runs first, and
 * attachTo must be called before any key press, since onKey reads the attached field.
 */
package com.evmetro.znj.util;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.evmetro.znj.R;

/**
 * An in-app keyboard for ID numbers (digits, X and delete, R.xml.keyboard_id_card) in the
 * screen's KeyboardView: it shows while the attached edit text has focus and types into it,
 * in place of the system keyboard.
 */
public class KeyboardHelper implements KeyboardView.OnKeyboardActionListener {

    private final KeyboardView keyboardView;
    /**
     * The field that key presses edit; each call to attachTo replaces it.
     */
    private EditText editText;

    public KeyboardHelper(Activity activity, KeyboardView keyboardView) {
        this.keyboardView = keyboardView;
        keyboardView.setKeyboard(new Keyboard(activity, R.xml.keyboard_id_card));
        // No preview popup appears above a pressed key.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);
    }

    public void attachTo(EditText editText) {
        this.editText = editText;
        // TYPE_NULL keeps the system keyboard from opening for this field.
        editText.setInputType(InputType.TYPE_NULL);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                keyboardView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on a field that already has focus causes no focus change, so the click
                // shows the keyboard as well.
                keyboardView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable text = editText.getText();
        // Inserts and deletes at the selection start only; a selected range is not replaced.
        int start = editText.getSelectionStart();
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // At the start of the text, delete does nothing.
            if (start > 0) {
                text.delete(start - 1, start);
            }
        } else {
            // Any other key types the character of its code, as given in the key set.
            text.insert(start, String.valueOf((char) primaryCode));
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
