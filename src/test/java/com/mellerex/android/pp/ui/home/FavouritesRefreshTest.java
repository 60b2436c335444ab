package com.mellerex.android.pp.ui.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mellerex.android.pp.R;

import java.time.Duration;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

import stubs.server.StubServerRule;

/**
 * The favourites tab of the home screen, pulled down to refresh. The window is drawn frame by frame, because the
 * list asks for its refresh only once the spinner has slid in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FavouritesRefreshTest {

    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    @After
    public void stopDrawing() {
        ShadowView.setUseRealDrawTraversals(false);
    }

    /** Runs the main looper and the services the app starts until nothing has moved for a while. */
    private static void settle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int round = 0, quiet = 0; quiet < 10 && round < 100; round++) {
            Thread.sleep(50);
            boolean moved = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; moved = true) {
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class),
                        service).create().startCommand(0, 1);
            }
            quiet = moved ? 0 : quiet + 1;
        }
    }

    /** A pull to refresh whose fetch fails, the server being out of reach, stops the spinner. */
    @Test
    public void aFailedRefreshStopsTheSpinner() throws Exception {
        ShadowView.setUseRealDrawTraversals(true);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.findViewById(R.id.favorites).performClick();
        settle();
        SwipeRefreshLayout list = activity.findViewById(R.id.swipe_refresh);
        stub.server.stop();

        // A finger drawn down the list, half its height.
        long down = SystemClock.uptimeMillis();
        for (int step = 0; step <= 11; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    list.getWidth() / 2f, 10 + step * list.getHeight() / 20f, 0);
            list.dispatchTouchEvent(event);
            event.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue("the pull did not start a refresh", list.isRefreshing());
        settle();

        assertFalse("the spinner still turns after the fetch failed", list.isRefreshing());
    }
}
