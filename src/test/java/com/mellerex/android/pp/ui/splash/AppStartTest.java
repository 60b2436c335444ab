/*
 * Checks that the launcher intent resolves to SplashFragmentActivity, starts that activity against
 * the class rule's server, and polls until it has started something. The recorded starts are then
 * read back from the application's shadow with getNextStartedActivity, which removes each start as
 * it returns it, so the second call sees the one beneath.
 */
package com.mellerex.android.pp.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.mellerex.android.pp.ui.PPActivateFragmentActivity;
import com.mellerex.android.pp.ui.home.HomeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServerRule;

/** The manifest's launcher checks in with the server and opens home with activation on top. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * As a JUnit ClassRule it is set up once for the whole class rather than once per test method.
     */
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    @Test
    public void launcherOpensHomeWithActivationOnTop() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app's own manifest, so a launcher activity from
        // another installed package cannot answer the intent.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .addCategory(Intent.CATEGORY_DEFAULT).setPackage(app.getPackageName());
        assertEquals(SplashFragmentActivity.class.getName(),
                app.getPackageManager().resolveActivity(launch, 0).activityInfo.name);

        Robolectric.buildActivity(SplashFragmentActivity.class, launch).setup();
        // Each round idles the main looper and then sleeps 50 ms, for at most 200 rounds (about 10
        // s), stopping once a start is seen; peekNextStartedActivity does not remove the start, so
        // the reads below still find it. If nothing starts, the loop simply ends and assertNotNull
        // fails.
        for (int i = 0; i < 200 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The newest start comes first: activation, then home beneath it.
        Intent top = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started after check-in", top);
        assertEquals(PPActivateFragmentActivity.class.getName(), top.getComponent().getClassName());
        // This second read returns the start that was recorded before activation's.
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
