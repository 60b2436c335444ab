/*
 * Static helpers for view styling: tinting a view's background, and showing or clearing a
 * validation error on a TextInputLayout and its ValidationEditText. The class is abstract, so it
 * cannot be instantiated.
 */
package com.mellerex.android.pp.utils;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.mellerex.android.pp.ui.views.ValidationEditText;

public abstract class UIUtils {

    /**
     * Apply color state list to view's background tint
     */
    public static void applyTint(View view, ColorStateList list) {
        // ViewCompat applies the tint in the way the running API level supports.
        // refreshDrawableState then recomputes the drawable state so the tint matches the view's
        // current state.
        ViewCompat.setBackgroundTintList(view, list);
        view.refreshDrawableState();
    }

    public static void setValidationError(@Nullable String error,
                                          @NonNull ValidationEditText errorView,
                                          @NonNull TextInputLayout inputLayout) {
        inputLayout.setError(error);

        // A null error clears the text and turns error display off, leaving the edit text's
        // validation state unchanged. A non-null error turns display on and sets the edit text's
        // validation state to 2.
        if (error != null) {
            inputLayout.setErrorEnabled(true);
            errorView.setValidationState(2);
        } else {
            inputLayout.setErrorEnabled(false);
        }
    }
}
