package com.mellerex.android.pp.ui.register;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.mellerex.android.pp.ui.register.RegistrationTest.settle;
import static com.mellerex.android.pp.ui.register.RegistrationTest.type;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.ui.PPActivateFragmentActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServerRule;

/**
 * When the server can't be reached on tapping register, the progress bar goes and the details form shows again
 * (a class of its own, as the app starts once in each class).
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationServerFailureTest {

    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    @Test
    public void anUnreachableServerShowsTheFormAgain() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(PPActivateFragmentActivity.class).setup().get();
        settle();
        type(activity, R.id.RegConfirmEditText, "0211234000");
        activity.findViewById(R.id.PPNextBtn).performClick();
        settle();
        type(activity, R.id.verification_code, stub.server.lastSmsCode("+64211234000"));
        activity.findViewById(R.id.next_button).performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        type(activity, R.id.first_name_edittext, "Ana");
        type(activity, R.id.last_name_edittext, "Tane");
        type(activity, R.id.email_edittext, "ana@example.nz");

        stub.server.stop();
        activity.findViewById(R.id.register_button).performClick();
        settle();

        assertTrue("form still hidden", activity.findViewById(R.id.scrollview).isShown());
        assertTrue("register button still hidden", activity.findViewById(R.id.register_button).isShown());
        assertFalse("progress bar still showing", activity.findViewById(R.id.progress_bar).isShown());
    }
}
