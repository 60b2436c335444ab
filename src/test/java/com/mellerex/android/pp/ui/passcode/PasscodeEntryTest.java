/*
 * Drives the real lock screen and passcode confirm layouts in Robolectric. Key taps on the keypad
 * reach its listener as characters, with backspace reported as '\b'. The passcode field reports
 * completion once, when the fourth digit arrives, and clearing it raises no new completion. tap()
 * clicks the inner view of a key and then runs the main looper, because taps are not processed
 * until it has run.
 */
package com.mellerex.android.pp.ui.passcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.ui.passcode.legacy.PinInputView;
import com.mellerex.android.pp.ui.views.keypad.KeypadView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Passcode entry as the lock and passcode screens take it: keys of the lock screen keypad, and the
 * four-digit passcode field.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasscodeEntryTest {

    /**
     * Themed so the layouts inflate with the app's styles.
     */
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /**
     * Each key is found by its id, then the clickable child inside it: the label container for
     * digits and the image for backspace.
     */
    private void tap(View root, int keyId, int clickTargetId) {
        root.findViewById(keyId).findViewById(clickTargetId).performClick();
        // Taps are debounced until the main looper has run once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void keypadSendsDigitsAndBackspace() {
        // The parent is passed only for layout parameters; false leaves the view unattached.
        View screen = LayoutInflater.from(context).inflate(R.layout.fragment_lock_screen, new FrameLayout(context), false);
        KeypadView keypad = screen.findViewById(R.id.lockScreenKeypad);
        StringBuilder typed = new StringBuilder();
        // Each key the keypad reports is appended, so the builder records the full key sequence in
        // order.
        keypad.setKeyListener(typed::append);

        tap(keypad, R.id.keypad_key_1, R.id.keypad_key_label_container);
        tap(keypad, R.id.keypad_key_9, R.id.keypad_key_label_container);
        tap(keypad, R.id.keypad_key_0, R.id.keypad_key_label_container);
        tap(keypad, R.id.keypad_key_backspace, R.id.keypad_key_image);

        // The backspace key is reported as the '\b' character, and the keypad does not remove the
        // digit before it; editing is left to the listener.
        assertEquals("190\b", typed.toString());

        // Disabling backspace disables the key view itself, not just its handling.
        keypad.setBackspaceKeyEnabled(false);
        assertFalse(keypad.findViewById(R.id.keypad_key_backspace).isEnabled());
    }

    @Test
    public void pinCompletesAtFourDigitsOnly() {
        // The passcode confirm layout supplies the PinInputView used by the confirm step.
        View screen = LayoutInflater.from(context).inflate(R.layout.fragment_passcode_confirm, new FrameLayout(context), false);
        PinInputView pinView = screen.findViewById(R.id.pin_view);
        List<String> completed = new ArrayList<>();
        // The callback receives the completed passcode text.
        pinView.setCallbacks(completed::add);

        // Three digits are not a complete passcode, so no callback runs.
        pinView.getInputView().setText("123");
        assertTrue(completed.isEmpty());

        // The fourth digit completes the passcode, and the callback runs once with all four
        // digits.
        pinView.getInputView().append("4");
        assertEquals(1, completed.size());
        assertEquals("1234", completed.get(0));

        // Clearing empties the entry without another completion, so the count stays at 1.
        pinView.clearPin();
        assertEquals("", pinView.getEnteredPin());
        assertEquals(1, completed.size());
    }
}
