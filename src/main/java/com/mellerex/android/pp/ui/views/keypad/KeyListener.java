package com.mellerex.android.pp.ui.views.keypad;

/**
 * Receives keys from every key of a keypad.
 */
public interface KeyListener {
    /**
     * Will be called when a key is pressed. The key can be a digit (0-9) or a backspace key represented by char '\b'
     *
     * @param ch Character pressed
     */
    void onCharEntered(char ch);
}
