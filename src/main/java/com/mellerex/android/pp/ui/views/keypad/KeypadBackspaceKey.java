/*
 * A keypad key that inflates a backspace image and reports each press as the character '\b' to its
 * listener. Clicks arrive through the binding's listener on the image, which calls onClick.
 * setEnabled also swaps the image's background and icon, so a disabled key looks empty.
 */
package com.mellerex.android.pp.ui.views.keypad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellerex.android.pp.R;

public class KeypadBackspaceKey extends FrameLayout implements KeypadView.KeypadKey {

    @BindView(R.id.keypad_key_image) public ImageView keypadImage;

    @Nullable public KeyListener keyListener;

    public KeypadBackspaceKey(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.custom_keypad_key_backspace, this);
        ButterKnife.bind(this, this);
    }

    @OnClick
    public void onClick() {
        // With no listener set, presses are dropped silently; KeypadView.setKeyListener assigns
        // one.
        if (keyListener != null) {
            keyListener.onCharEntered('\b');
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The click listener is attached to the image, not to this frame, so the image's own
        // enabled state is what governs clicks.
        keypadImage.setEnabled(enabled);
        if (enabled) {
            keypadImage.setBackgroundResource(R.drawable.calculator_keypad_background);
            keypadImage.setImageResource(R.drawable.ic_material_backspace_pinned);
        } else {
            // Resource id 0 removes the background entirely.
            keypadImage.setBackgroundResource(0);
            keypadImage.setImageResource(R.drawable.ic_material_backspace_pinned_empty);
        }
    }

    @Override
    public void setKeyListener(@Nullable KeyListener keyListener) {
        this.keyListener = keyListener;
    }

}
