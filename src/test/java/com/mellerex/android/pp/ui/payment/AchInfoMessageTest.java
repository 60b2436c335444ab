/*
 * Opens the ACH bank information activity at a screen width of 600dp and checks that its first
 * message view shows the whole approved message string. The class-wide server rule is started
 * before the activity is set up.
 */
package com.mellerex.android.pp.ui.payment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.ui.PPPaymentAchBankInfoFragmentActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.StubServerRule;

/** The ACH information screen keeps its full approved message on a screen wide enough for it. */
@RunWith(RobolectricTestRunner.class)
public class AchInfoMessageTest {

    /**
     * A class rule, so one server instance serves every test in the class.
     */
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    /**
     * The qualifier runs this test at a screen width of 600dp, the wide case the message must fit.
     */
    @Test
    @Config(qualifiers = "w600dp")
    public void aWideScreenShowsTheApprovedMessage() {
        Activity activity = Robolectric.buildActivity(PPPaymentAchBankInfoFragmentActivity.class).setup().get();

        TextView message = activity.findViewById(R.id.pp_pay_achInfoFirstMessageTv);
        // Compared against the whole approved string resource, so a shortened or different text
        // fails.
        assertEquals(activity.getString(R.string.pp_pay_achInfoMessage_Approved), message.getText().toString());
    }
}
