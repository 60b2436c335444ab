/*
 * Clears a field's validation error after each text change by passing a null error for the given
 * edit text and its layout to UIUtils.setValidationError.
 */
package com.mellerex.android.pp.utils;

import android.text.Editable;

import com.google.android.material.textfield.TextInputLayout;
import com.mellerex.android.pp.ui.views.ValidationEditText;

public class ErrorClearingTextWatcher extends PPBaseTextWatcher {
    public final ValidationEditText editText;
    public final TextInputLayout inputLayout;

    public ErrorClearingTextWatcher(ValidationEditText editText, TextInputLayout inputLayout) {
        this.editText = editText;
        this.inputLayout = inputLayout;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit, so the error disappears at the first keystroke and stays gone until
        // something sets it again.
        UIUtils.setValidationError(null, editText, inputLayout);
    }
}
