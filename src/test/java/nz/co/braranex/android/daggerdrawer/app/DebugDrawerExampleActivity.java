package nz.co.braranex.android.daggerdrawer.app;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import nz.co.braranex.android.daggerdrawer.util.JDDActivityContainerUtil;

/**
 * Example of the debug drawer library: the activity's content goes through
 * {@link JDDDebugDrawer#createContainer}, and the drawer (swiped in from the right edge) shows the
 * util's memory info, clear-cache button and fragment monitor with one text and one button item of
 * its own. Run: mvn -q test -Dtest=Launcher -Dentry=nz.co.braranex.android.daggerdrawer.app.DebugDrawerExampleActivity
 */
public class DebugDrawerExampleActivity extends FragmentActivity {

    final JDDDebugDrawer drawer = new JDDDebugDrawer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView content = (TextView) drawer.createContainer(this, android.R.layout.simple_list_item_1).getChildAt(0);
        content.setText("Swipe in from the right edge to open the debug drawer.");
        // Only the rows added here: no app and device rows.
        drawer.showAppInfo = false;
        JDDActivityContainerUtil.addMemoryInfo(this, drawer);
        JDDActivityContainerUtil.addClearCacheButton(this, drawer);
        drawer.drawerOpenedHandles.add(JDDActivityContainerUtil.addFragmentMonitor(this, drawer));
        drawer.addTextItem("Example", "Started at", DateFormat.format("HH:mm:ss", System.currentTimeMillis()).toString());
        drawer.addButtonItem("Example", "Say hello", v -> Toast.makeText(this, "Hello from the debug drawer", Toast.LENGTH_SHORT).show());
    }
}
