package com.mellerex.android.pp.ui.register;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.mellerex.android.pp.ui.register.PasscodeSetupTest.enterPasscode;
import static com.mellerex.android.pp.ui.register.PasscodeSetupTest.signIn;
import static com.mellerex.android.pp.ui.register.RegistrationTest.settle;

import android.app.Activity;
import android.app.Application;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;

import com.mellerex.android.pp.Launcher;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.utils.fingerprint.FingerprintAuthenticationEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import stubs.server.StubServerRule;

/**
 * The fingerprint prompt that follows a new passcode reports a recognised finger as its one outcome
 * (a class of its own, as the app starts once in each class).
 */
@RunWith(RobolectricTestRunner.class)
public class PasscodeFingerprintTest {

    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    /** The device's keystore, there before the application is created (it opens the keystore then). */
    @BeforeClass
    public static void installKeyStore() {
        Launcher.installKeyStore();
    }

    @Test
    public void aRecognisedFingerIsThePromptsOnlyOutcome() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Launcher.device(app);
        FingerprintManager sensor = app.getSystemService(FingerprintManager.class);
        Activity activity = signIn(stub).get();
        List<Object> outcomes = new ArrayList<>();
        PPApplication.getApplicationModel().addListener(event -> {
            if (event.name.equals("FingerprintAuthenticationEvent")) {
                outcomes.add(event.value);
            }
        });
        enterPasscode(activity, "1357");
        enterPasscode(activity, "1357");

        Shadow.<ShadowFingerprintManager>extract(sensor).authenticationSucceeds();
        // The prompt shows that the finger was recognised for a moment before it closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();

        assertEquals(List.of(FingerprintAuthenticationEvent.AUTHENTICATED), outcomes);
    }
}
