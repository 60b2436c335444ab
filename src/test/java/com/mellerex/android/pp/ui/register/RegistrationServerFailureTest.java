package com.mellerex.android.pp.ui.register;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.mellerex.android.pp.ui.register.RegistrationTest.fillDetails;
import static com.mellerex.android.pp.ui.register.RegistrationTest.settle;
import static com.mellerex.android.pp.ui.register.RegistrationTest.verify;

import android.app.Activity;

import com.mellerex.android.pp.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        Activity activity = verify(stub, "0211234000");
        fillDetails(activity);

        stub.server.stop();
        activity.findViewById(R.id.register_button).performClick();
        settle();

        assertTrue("form still hidden", activity.findViewById(R.id.scrollview).isShown());
        assertTrue("register button still hidden", activity.findViewById(R.id.register_button).isShown());
        assertFalse("progress bar still showing", activity.findViewById(R.id.progress_bar).isShown());
    }
}
