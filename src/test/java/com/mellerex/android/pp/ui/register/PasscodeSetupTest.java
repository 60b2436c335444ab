/*
 * Signs the seeded customer in, opens the passcode creation activity that the sign-in started,
 * enters a first passcode, and recreates the activity. The test then checks that the confirm step
 * and the auth token both survived. signIn and enterPasscode are shared with other test classes in
 * the package, and they use RegistrationTest's verify and settle helpers. Each step waits for the
 * looper to settle, so asynchronous work has finished before the next step.
 */
package com.mellerex.android.pp.ui.register;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.mellerex.android.pp.ui.register.RegistrationTest.settle;
import static com.mellerex.android.pp.ui.register.RegistrationTest.verify;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.ui.login.passcode.PPPasscodeCreateFragmentActivity;
import com.mellerex.android.pp.ui.login.passcode.PasscodeConfirmFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServerRule;

/**
 * Setting the passcode after the seeded customer signs in: the confirm step and the sign-in outlive
 * a turn of the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PasscodeSetupTest {

    /**
     * One server for the class, passed to signIn so other classes can sign in against their own.
     */
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    /** Signs the seeded customer in and opens the passcode screen that the sign-in started. */
    static ActivityController<PPPasscodeCreateFragmentActivity> signIn(StubServerRule stub) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Signs in with the seeded mobile number through RegistrationTest's flow.
        verify(stub, "0211234567");
        // Robolectric records the activity the sign-in started instead of showing it; the test
        // builds that activity itself from the same intent.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started after signing in", next);
        ActivityController<PPPasscodeCreateFragmentActivity> controller =
                Robolectric.buildActivity(PPPasscodeCreateFragmentActivity.class, next).setup();
        // Waits for the screen's startup work to finish before returning the controller.
        settle();
        return controller;
    }

    /** Types a passcode as the user does, into the focused passcode field. */
    static void enterPasscode(Activity activity, String passcode) throws InterruptedException {
        // Focus is set on the view and also on the shadow activity, so the activity reports the
        // field as focused, as it would on a device.
        EditText field = activity.findViewById(R.id.pin_input);
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
        // The whole passcode is set at once, and settling lets the screen react to it.
        field.setText(passcode);
        settle();
    }

    @Test
    public void turningTheScreenKeepsTheConfirmStepAndTheSignIn() throws InterruptedException {
        ActivityController<PPPasscodeCreateFragmentActivity> controller = signIn(stub);
        // The first entry moves the screen on to the confirm step.
        enterPasscode(controller.get(), "1357");

        // Recreation tears the activity down and rebuilds it, as a screen turn would.
        controller.recreate();
        settle();

        // The container must still hold the confirm fragment, and the auth token from sign-in must
        // still be set.
        assertTrue("confirm step lost", controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof PasscodeConfirmFragment);
        assertNotNull("signed out", PPApplication.getApplicationModel().getAuthToken());
    }
}
