/*
 * Wraps an activity's layout inside a drawer. createContainer replaces the content view with the
 * drawer layout, records the drawer, content and scroll views, and inflates the caller's layout
 * into the content area. Subclasses add to the shared items list, and lifecycle callbacks collect
 * in a set until they are run.
 */
package nz.co.braranex.android.daggerdrawer.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class JDDDrawerActivityContainer implements JDDActivityContainer {

    // === container ===
    public ViewGroup            contentContainer;
    public ViewGroup            scrollView;
    public boolean              contentSet;
    public DrawerLayout         drawerLayout;
    public final ArrayList<ContainerItem>
                                items               = new ArrayList<>();

    // === callbacks ===
    public final HashSet<ActivityContainerLifecycleCallbacks>
                                lifecycleCallbacks  = new HashSet<>();

    // === lifecycle ===
    @Override
    public final void   runLifecycleCallbacks() {
        // Callbacks are destroyed here only while createContainer has not run; once contentSet is
        // true, this method does nothing.
        if(!this.contentSet) {
            for(ActivityContainerLifecycleCallbacks callback : new ArrayList<>(this.lifecycleCallbacks)) {
                this.lifecycleCallbacks.remove(callback);
                callback.onDestroy();
            }
        }
    }

    // === container ===
    @NonNull
    @Override
    public ViewGroup    createContainer(@NonNull Activity activity, @LayoutRes int layoutResId) {
        activity.setContentView(R.layout.layout_jdd_drawer_container);
                 this.drawerLayout      = activity.findViewById(R.id.drawer_layout);
                 this.contentContainer  = activity.findViewById(R.id.content_container);
                 this.scrollView        = activity.findViewById(R.id.scroll_view);
                 this.contentSet        = true;
        // The caller's layout is attached inside the content area, so it sits beside the drawer
        // rather than replacing it.
        LayoutInflater.from(activity).inflate(layoutResId, this.contentContainer);
        return this.contentContainer;
    }

    @Override
    public final void   addLifecycleCallbacks(@NonNull ActivityContainerLifecycleCallbacks callback) {
        // The HashSet ignores a callback added twice and runs the stored callbacks in no fixed
        // order.
        this.lifecycleCallbacks.add(callback);
    }
}
