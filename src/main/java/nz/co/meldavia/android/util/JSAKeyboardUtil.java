/*
 * Closes an activity's soft keyboard by asking the input method manager to hide it for the window
 * token of the focused view, or of the decor view.
 */
package nz.co.meldavia.android.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class JSAKeyboardUtil {

    private JSAKeyboardUtil() {
    }

    /**
     * Hides the soft keyboard of the activity's window, also when no view has focus.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // The decor view belongs to the same window, so its token still targets the keyboard.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the service is null, the keyboard is left as it is and nothing is thrown.
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
