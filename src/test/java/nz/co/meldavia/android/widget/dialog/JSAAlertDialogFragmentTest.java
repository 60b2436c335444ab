/*
 * Shows a JSAAlertDialogFragment with three multi-choice entries in a Robolectric Host activity,
 * clicks one entry and checks what the Host recorded. The Host only appends each DialogEvent it is
 * given, so the assertions read its list once the main looper has run the work queued by the
 * click.
 */
package nz.co.meldavia.android.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A multi-choice dialog tells its host which entry the user toggled, and to what, and stays open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JSAAlertDialogFragmentTest {

    public static class Host extends FragmentActivity implements JSADialog.DialogFragmentEventListener {
        /**
         * Every event in arrival order; the test expects exactly one.
         */
        final List<JSADialog.DialogEvent> events = new ArrayList<>();

        @Override
        public void onDialogEvent(int id, Serializable data, JSADialog.DialogEvent event) {
            events.add(event);
        }
    }

    @Test
    public void aToggledEntryReachesTheHost() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        JSAAlertDialogFragment.Builder builder = new JSAAlertDialogFragment.Builder(host);
        builder.multiChoiceItems = new CharSequence[]{"Cards", "Bank accounts", "Bills"};
        // Entry 1 starts checked, so clicking it unchecks it and the event must carry checked
        // false.
        builder.checkedItems = new boolean[]{false, true, false};
        JSAAlertDialogFragment dialog = JSAAlertDialogFragment.newInstance(builder);
        dialog.show(host.getSupportFragmentManager(), "dialog");
        // Runs the pending fragment transaction so the dialog exists before getDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog shown = (AlertDialog) dialog.getDialog();
        shown.getListView().performItemClick(shown.getListView().getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, host.events.size());
        // The cast fails the test if the recorded event is not a MultiChoiceDialogEvent.
        JSAAlertDialogFragment.MultiChoiceDialogEvent event = (JSAAlertDialogFragment.MultiChoiceDialogEvent) host.events.get(0);
        assertEquals(1, event.position);
        assertFalse(event.checked);
        assertTrue(shown.isShowing());
    }
}
