/*
 * Builds a PPApplicationModel on a named private preferences file, stores a salt in it, and
 * compares PPPasscodeUtils.hashPasscode against a digest computed here with the JDK. For passcode
 * 1234 and salt s4lt, the digest input is the UTF-8 bytes of 1234s4lt.
 */
package com.mellerex.android.pp.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.mellerex.android.pp.core.PPApplicationModel;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The passcode sent to the server is SHA-256 over the passcode followed by the stored salt, in
 * Base64 with a trailing newline.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PPPasscodeUtilsTest {

    @Test
    public void hashIsSha256OfPasscodeThenSaltInBase64() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PPApplicationModel model = new PPApplicationModel(context, context.getSharedPreferences("hash", Context.MODE_PRIVATE));
        model.setPasscodeSalt("s4lt");

        // The salt goes after the passcode; reversing the order gives a different digest and the
        // assertion fails.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest("1234s4lt".getBytes(StandardCharsets.UTF_8));
        // java.util.Base64's basic encoder adds no line break, so the newline is appended by hand
        // to match hashPasscode's output.
        assertEquals(Base64.getEncoder().encodeToString(digest) + "\n", new PPPasscodeUtils(model).hashPasscode("1234"));
    }
}
