/*
 * A keypad of ten digit keys and one backspace key, inflated from a single layout. setKeyListener
 * hands one listener to every key, so digits and '\b' arrive through the same callback.
 * setBackspaceKeyEnabled reaches the backspace key through its own field.
 */
package com.mellerex.android.pp.ui.views.keypad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.mellerex.android.pp.R;

import java.util.List;

public class KeypadView extends FrameLayout {
    /**
     * The order is 1 to 9, then 0, then backspace. The backspace key appears here and also as
     * backspaceKey, so both refer to the same view.
     */
    @BindViews({R.id.keypad_key_1, R.id.keypad_key_2, R.id.keypad_key_3, R.id.keypad_key_4, R.id.keypad_key_5,
            R.id.keypad_key_6, R.id.keypad_key_7, R.id.keypad_key_8, R.id.keypad_key_9, R.id.keypad_key_0,
            R.id.keypad_key_backspace})
    public List<KeypadKey> keys;
    @BindView(R.id.keypad_key_backspace) public KeypadBackspaceKey backspaceKey;

    public KeypadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.custom_keypad, this);
        ButterKnife.bind(this, this);
    }

    public void setKeyListener(KeyListener listener) {
        for (KeypadKey key : keys) {
            key.setKeyListener(listener);
        }
    }

    public void setBackspaceKeyEnabled(boolean enabled) {
        backspaceKey.setEnabled(enabled);
    }

    /**
     * Common contract that lets one list hold both key types; every view id bound into keys must
     * implement it.
     */
    public interface KeypadKey {
        void setKeyListener(@Nullable KeyListener keyListener);
    }

}
