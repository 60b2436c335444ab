/*
 * Starts DebugDrawerExampleActivity, which adds its rows in onCreate, and checks the drawer's
 * scroll view is still empty. After opening the end drawer and idling the main looper, it collects
 * every non-empty text under the scroll view and checks that the expected labels are present, with
 * the categories in the order they were added.
 */
package nz.co.braranex.android.daggerdrawer.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The debug drawer builds its rows the first time it moves, grouped under their categories in order. */
@RunWith(RobolectricTestRunner.class)
public class JDDDebugDrawerTest {

    /**
     * Pre-order walk: a view's own text is added before its children's, so the list follows child
     * order down the tree.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void openingTheDrawerShowsTheAddedItemsByCategory() {
        DebugDrawerExampleActivity activity = Robolectric.buildActivity(DebugDrawerExampleActivity.class).setup().get();
        JDDDebugDrawer drawer = activity.drawer;
        // Zero children right after setup shows the rows are not built in onCreate.
        assertEquals(0, ((ViewGroup) drawer.scrollView).getChildCount());

        drawer.drawerLayout.openDrawer(GravityCompat.END);
        // Idling lets the work posted by the open run before the view tree is read.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> shown = new ArrayList<>();
        texts(drawer.scrollView, shown);
        assertTrue(shown.toString(), shown.containsAll(List.of("Memory", "Clear app data", "Fragments", "Example", "Say hello")));
        // indexOf returns -1 for missing text, but containsAll above has already ruled that out.
        assertTrue(shown.toString(), shown.indexOf("Memory") < shown.indexOf("Fragments") && shown.indexOf("Fragments") < shown.indexOf("Example"));
    }
}
