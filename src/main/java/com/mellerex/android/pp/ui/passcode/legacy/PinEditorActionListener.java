/*
 * Handles the keyboard's Next and Done actions for the PIN field. Either action shows a toast
 * saying the PIN must be four digits and consumes the action. Completion itself is reported
 * separately by the text watcher. Every other action returns false, so the system handles it.
 */
package com.mellerex.android.pp.ui.passcode.legacy;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.android.pp.R;

import java.util.Objects;

public final class PinEditorActionListener implements TextView.OnEditorActionListener {

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        PinInputView pinView = this.pinView;
        final int defaultPinState = PinInputView.DEFAULT_PIN_STATE;
        // Fails fast with a NullPointerException if the listener was built without a view, before
        // any toast is attempted.
        Objects.requireNonNull(pinView);
        boolean handledEvent = false;

        if (actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_DONE) {
            Toast.makeText(pinView.getContext(), R.string.pin_must_be_four_digits, Toast.LENGTH_SHORT).show();

            // Returning true marks the action as consumed, so the editor does not perform its
            // default Next or Done behaviour.
            handledEvent = true;
        }

        return handledEvent;
    }

    public PinEditorActionListener(PinInputView pinView) {
        this.pinView = pinView;
    }

    public final PinInputView pinView;
}
