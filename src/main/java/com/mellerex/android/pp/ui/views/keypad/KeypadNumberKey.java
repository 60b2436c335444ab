/*
 * A keypad key that shows one character and an optional letter hint, and reports that character to
 * its listener when pressed. The character comes from the required digit XML attribute; it is read
 * once in the constructor and is final afterwards. Clicks reach onClick through a listener that
 * the binding attaches to the label container.
 */
package com.mellerex.android.pp.ui.views.keypad;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.utils.PPTextUtils;

public class KeypadNumberKey extends FrameLayout implements KeypadView.KeypadKey {

    @BindView(R.id.keypad_key_label) public TextView digitLabel;
    @BindView(R.id.keypad_key_alphabet_hint_label) public TextView alphabetHintLabel;

    public final char digit;

    @Nullable public KeyListener keyListener;

    public KeypadNumberKey(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.custom_keypad_key_number, this);
        ButterKnife.bind(this, this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.KeypadNumberKey);

        String digit = ta.getString(R.styleable.KeypadNumberKey_digit);
        // Only the length is checked, so the value must be exactly one character, for example "7".
        // A missing, empty or two-character value such as "10" throws InflateException and stops
        // inflation of the enclosing layout.
        if (PPTextUtils.isEmpty(digit) || digit.length() != 1) {
            throw new InflateException("Single digit must be specified");
        }
        this.digit = digit.charAt(0);

        // Read before recycle. A missing alphabetHint yields null, which setText shows as empty
        // text.
        String alphabetHint = ta.getString(R.styleable.KeypadNumberKey_alphabetHint);
        ta.recycle();

        digitLabel.setText(digit);
        alphabetHintLabel.setText(alphabetHint);
    }

    @OnClick
    public void onClick() {
        if (keyListener != null) {
            keyListener.onCharEntered(digit);
        }
    }

    @Override
    public void setKeyListener(@Nullable KeyListener keyListener) {
        this.keyListener = keyListener;
    }
}
