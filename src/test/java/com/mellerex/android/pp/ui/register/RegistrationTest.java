package com.mellerex.android.pp.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.ui.PPActivateFragmentActivity;
import com.mellerex.android.pp.ui.login.passcode.PPPasscodeCreateFragmentActivity;
import com.mellerex.android.pp.ui.views.ValidationEditText;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServerRule;

/**
 * A new number registers through the activation screens: mobile number, SMS code (a wrong one corrected), details,
 * then the passcode.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    /** Runs the main looper until the server's answers have come back and nothing moves. */
    static void settle() throws InterruptedException {
        for (int quiet = 0; quiet < 10; ) {
            Thread.sleep(50);
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /** Opens activation and enters the mobile number (such as 0211234000) and the code the server sent it. */
    static Activity verify(StubServerRule stub, String number) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(PPActivateFragmentActivity.class).setup().get();
        settle();
        type(activity, R.id.RegConfirmEditText, number);
        activity.findViewById(R.id.PPNextBtn).performClick();
        settle();
        type(activity, R.id.verification_code, stub.server.lastSmsCode("+64" + number.substring(1)));
        activity.findViewById(R.id.next_button).performClick();
        settle();
        return activity;
    }

    /** Declines the offered number hints and fills the new customer's details form. */
    static void fillDetails(Activity activity) throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        type(activity, R.id.first_name_edittext, "Ana");
        type(activity, R.id.last_name_edittext, "Tane");
        type(activity, R.id.email_edittext, "ana@example.nz");
    }

    @Test
    public void newNumberRegistersAndReachesThePasscodeScreen() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(PPActivateFragmentActivity.class).setup().get();
        settle();

        type(activity, R.id.RegConfirmEditText, "0211234000");
        activity.findViewById(R.id.PPNextBtn).performClick();
        settle();
        // A wrong code first marks the field invalid; typing the right one takes that state off
        String code = stub.server.lastSmsCode("+64211234000");
        type(activity, R.id.verification_code, (code.charAt(0) == '0' ? "1" : "0") + code.substring(1));
        activity.findViewById(R.id.next_button).performClick();
        settle();
        ValidationEditText codeField = activity.findViewById(R.id.verification_code);
        assertEquals(ValidationEditText.ValidationState.INVALID, codeField.getValidationState());
        type(activity, R.id.verification_code, code);
        assertEquals(ValidationEditText.ValidationState.NONE, codeField.getValidationState());
        activity.findViewById(R.id.next_button).performClick();
        settle();
        fillDetails(activity);
        activity.findViewById(R.id.register_button).performClick();
        settle();

        // The newest start comes first.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started after registering", next);
        assertEquals(PPPasscodeCreateFragmentActivity.class.getName(), next.getComponent().getClassName());
    }
}
