/*
 * Four-digit PIN entry made of one EditText and four ImageViews used as dots. After inflation,
 * ButterKnife fills the view fields, and then the text watcher and the editor action listener are
 * attached. The watcher redraws the dots on every edit and calls the registered Callbacks once the
 * text reaches exactly four characters. clearPin empties the text, which runs the watcher again
 * and resets every dot to hollow.
 */
package com.mellerex.android.pp.ui.passcode.legacy;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.utils.PPBaseTextWatcher;

import java.util.List;

public class PinInputView extends FrameLayout {

    public static final int DEFAULT_PIN_STATE = 0;

    @BindView(R.id.pin_input)
    public EditText pinInput;

    @BindViews({R.id.pin_digit_1, R.id.pin_digit_2, R.id.pin_digit_3, R.id.pin_digit_4})
    public List<ImageView> pinDigits;

    public Callbacks listener;

    public interface Callbacks {
        void onPinComplete(String pin);
    }

    // INITIALIZATION

    public PinInputView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come first, because pinInput is null until ButterKnife sets it and the next
        // two lines use it.
        ButterKnife.bind(this, this);

        pinInput.addTextChangedListener(new PinTextWatcher());
        pinInput.setOnEditorActionListener(new PinEditorActionListener(this));
    }

    // METHODS

    public String getEnteredPin() {
        return pinInput.getText().toString();
    }

    public final void clearPin() {
        pinInput.setText("");
        // Setting empty text runs the watcher with length 0: every dot turns hollow and no
        // completion is reported.
        pinInput.requestFocus();
    }

    public EditText getInputView() {
        return pinInput;
    }

    public void setCallbacks(Callbacks callbacks) {
        listener = callbacks;
    }

    public class PinTextWatcher extends PPBaseTextWatcher {
        @Override
        public final void afterTextChanged(Editable s) {
            // Dot i is filled when the text is longer than i. With "12" (length 2), dots 0 and 1
            // are filled and dots 2 and 3 are hollow.
            for (int i = 0; i < pinDigits.size(); i++) {
                int imageId;
                if (s.length() > i) {
                    imageId = R.drawable.circle_filled;
                } else {
                    imageId = R.drawable.circle_hollow;
                }
                pinDigits.get(i).setImageResource(imageId);
            }

            // The callback fires only at exactly four characters. A fifth character gives length
            // 5, so it is not reported again. The listener is optional and skipped when it is
            // null.
            if (s.length() == 4 && getEnteredPin().length() >= 4) {
                if (listener != null) {
                    listener.onPinComplete(getEnteredPin());
                }
            }
        }
    }

}
