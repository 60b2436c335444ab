/*
 * Static helpers that fill a debug drawer container with items. They add memory figures refreshed
 * by a ticker, a button that deletes the app's data directory contents, and a fragment monitor
 * that reads fragment manager internals through reflection. addMemoryInfo ties its ticker's life
 * to the container by stopping it in the container's onDestroy callback. addFragmentMonitor fills
 * its items once right away and returns a handle whose update() repeats the same refresh.
 * FragmentInfo turns the fragment lists it is given into simple class names that the monitor joins
 * into display text.
 */
package nz.co.braranex.android.daggerdrawer.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import nz.co.braranex.android.daggerdrawer.app.JDDActivityContainer;
import nz.co.braranex.android.daggerdrawer.app.R;
import nz.co.meldavia.android.runnable.JSATickerRunnable;
import nz.co.meldavia.android.util.JSAArrayUtil;
import nz.co.meldavia.android.util.JSAFileUtil;

public class JDDActivityContainerUtil {
    /**
     * Adds three text items to the memory group. Heap in use is total minus free runtime memory,
     * so 64 MB total with 16 MB free shows 48 MB. The memory class comes from ActivityManager and
     * is shown with an " MB" suffix.
     */
    public static void addMemoryInfo(@NonNull final Context context, @NonNull JDDActivityContainer drawer) {
        String groupName = context.getString(R.string.debug_drawer_group_memory);
        // Only this item is kept in a variable, because heap in use is the only value the ticker
        // rewrites; memory class and max heap are set once.
        final JDDActivityContainer.TextViewContainerItem bytesUsedItem = drawer.addTextItem(
                groupName,
                context.getString(R.string.debug_drawer_heap_in_use),
                JSAFileUtil.formatFileSize(Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())
        );
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        drawer.addTextItem(
                groupName,
                context.getString(R.string.debug_drawer_memory_class),
                activityManager.getMemoryClass() + " MB");
        drawer.addTextItem(
                groupName,
                context.getString(R.string.debug_drawer_max_heap),
                JSAFileUtil.formatFileSize(Runtime.getRuntime().maxMemory())
        );

        // Each tick recomputes total minus free memory the same way as the initial value and
        // writes it into the heap item.
        final JSATickerRunnable ticker = new JSATickerRunnable.SimpleTicker(new JSATickerRunnable.OnTickListener() {
            @Override
            public void onTick() {
                bytesUsedItem.setText(JSAFileUtil.formatFileSize(Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()));
            }
        });

        // Stops the ticker when the container is destroyed; without this the ticker would keep
        // writing into an item of a drawer that is gone.
        drawer.addLifecycleCallbacks(new JDDActivityContainer.ActivityContainerLifecycleCallbacks() {
            @Override
            public void onDestroy() {
                ticker.stop();
            }
        });

        // Started only after the stop callback is registered, so every started ticker has a
        // matching stop.
        ticker.start();
    }

    /**
     * Adds a button to the data group. Its click handler empties the parent of the cache
     * directory, not just the cache.
     */
    public static void addClearCacheButton(@NonNull final Activity context, @NonNull JDDActivityContainer drawer) {
        drawer.addButtonItem(
                context.getString(R.string.debug_drawer_group_data),
                context.getString(R.string.debug_drawer_clear_app_data),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        File file = context.getCacheDir();
                        // With the usual Android layout, a cache dir of /data/data/pkg/cache gives
                        // /data/data/pkg, the app's own data directory.
                        File cacheDir = new File(file.getParent());
                        if (cacheDir.exists()) {
                            for (String s : cacheDir.list()) {
                                // Every entry except one named "lib" is deleted recursively,
                                // including the cache directory itself.
                                if (!s.equals("lib")) {
                                    JSAFileUtil.deleteRecursive(new File(cacheDir, s));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Holds simple class names of fragments that are added and of those that are active but not
     * added, both as raw lists filled by the two factories.
     */
    public static final class FragmentInfo {
        public final ArrayList addedNames;
        public final ArrayList inactiveNames;

        public FragmentInfo() {
            this.addedNames = new ArrayList();
            this.inactiveNames = new ArrayList();
        }

        /**
         * Added names are the simple class names of currentFragments; the mapper returns null for
         * null entries. Inactive names come from mActive entries that currentFragments does not
         * contain. For example, added [A] with active [A, B] gives added ["A"] and inactive ["B"].
         */
        public static FragmentInfo fromFrameworkFragments(@NonNull final ArrayList<android.app.Fragment> currentFragments, @NonNull final ArrayList<android.app.Fragment> mActive) {
            FragmentInfo ret = new FragmentInfo();

            List addedNames = JSAArrayUtil.map(currentFragments, new JSAArrayUtil.MapFunction() {
                @Nullable
                @Override
                public Object apply(Object o) {
                    android.app.Fragment input = (android.app.Fragment) o;
                    if (input == null) {
                        return null;
                    } else {
                        return input.getClass().getSimpleName();
                    }
                }
            });
            ret.addedNames.addAll(addedNames);

            List unaddedNames = JSAArrayUtil.map(mActive, new JSAArrayUtil.MapFunction() {
                @Nullable
                @Override
                public Object apply(Object o) {
                    android.app.Fragment input = (android.app.Fragment) o;
                    // contains uses equals, so an active fragment equal to an added one is left
                    // out of the inactive names.
                    if (input != null && !currentFragments.contains(input)) {
                        return input.getClass().getSimpleName();
                    } else {
                        return null;
                    }
                }
            });
            ret.inactiveNames.addAll(unaddedNames);

            return ret;
        }

        /**
         * Same steps as fromFrameworkFragments, but for androidx fragments passed as plain Lists.
         */
        public static FragmentInfo fromSupportFragments(@NonNull final List<androidx.fragment.app.Fragment> currentFragments, @NonNull final List<androidx.fragment.app.Fragment> mActive) {
            FragmentInfo ret = new FragmentInfo();

            List addedNames = JSAArrayUtil.map(currentFragments, new JSAArrayUtil.MapFunction() {
                @Nullable
                @Override
                public Object apply(Object o) {
                    androidx.fragment.app.Fragment input = (androidx.fragment.app.Fragment) o;
                    if (input == null) {
                        return null;
                    } else {
                        return input.getClass().getSimpleName();
                    }
                }
            });
            ret.addedNames.addAll(addedNames);

            List unaddedNames = JSAArrayUtil.map(mActive, new JSAArrayUtil.MapFunction() {
                @Nullable
                @Override
                public Object apply(Object o) {
                    androidx.fragment.app.Fragment input = (androidx.fragment.app.Fragment) o;
                    // Active fragments that are not in the added list map to their names; null and
                    // added ones map to null.
                    if (input != null && !currentFragments.contains(input)) {
                        return input.getClass().getSimpleName();
                    } else {
                        return null;
                    }
                }
            });
            ret.inactiveNames.addAll(unaddedNames);

            return ret;
        }
    }

    @NonNull
    public static OnDrawerOpenedUpdateHandle addFragmentMonitor(@NonNull final Activity context, @NonNull JDDActivityContainer drawer) {
        String groupName = context.getString(R.string.debug_drawer_group_fragments);
        final JDDActivityContainer.TextViewContainerItem addedFragmentsItem;
        final JDDActivityContainer.TextViewContainerItem inactiveFragmentsItem;

        // add activity name
        drawer.addTextItem(
                groupName,
                context.getString(R.string.debug_drawer_activity),
                context.getClass().getSimpleName()
        );

        // add items for the added and the inactive fragments
        addedFragmentsItem = drawer.addTextItem(
                groupName,
                context.getString(R.string.debug_drawer_added_fragments),
                ""
        );
        inactiveFragmentsItem = drawer.addTextItem(
                groupName,
                context.getString(R.string.debug_drawer_inactive_fragments),
                ""
        );

        // Picks the androidx path for a FragmentActivity and the framework path otherwise. If a
        // reflection step throws a caught exception, fragInfo stays null and both items are
        // cleared to empty text with 0 max lines.
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                FragmentInfo fragInfo = null;

                // get current fragments
                if(context instanceof FragmentActivity) {
                    FragmentActivity myContext = (FragmentActivity) context;
                    try {
                        androidx.fragment.app.FragmentManager manager = myContext.getSupportFragmentManager();
                        List<androidx.fragment.app.Fragment> currentFragments = manager.getFragments();
                        // getDeclaredMethod only sees methods declared on that exact class, so the
                        // lookup goes to the superclass of the manager's runtime class.
                        // setAccessible lets the non-public method be invoked.
                        Method mActiveMethod = manager.getClass().getSuperclass().getDeclaredMethod("getActiveFragments");
                        mActiveMethod.setAccessible(true);
                        List<androidx.fragment.app.Fragment> mActive = (List<androidx.fragment.app.Fragment>) mActiveMethod.invoke(manager);

                        // Null lists are swapped for empty ones so the FragmentInfo factories
                        // always get non-null lists.
                        if (currentFragments == null) {
                            currentFragments = new ArrayList<>();
                        }
                        if (mActive == null) {
                            mActive = new ArrayList<>();
                        }

                        fragInfo = FragmentInfo.fromSupportFragments(currentFragments, mActive);

                    } catch (NoSuchMethodException e) {
                        // fragment info stays unavailable
                    } catch (InvocationTargetException e) {
                        // fragment info stays unavailable
                    } catch (IllegalAccessException e) {
                        // fragment info stays unavailable
                    }
                } else {
                    try {
                        android.app.FragmentManager fm = context.getFragmentManager();
                        // Reads the private mAdded and mActive fields declared on the runtime
                        // class of the framework manager.
                        Field mAddedFragments = fm.getClass().getDeclaredField("mAdded");
                        mAddedFragments.setAccessible(true);
                        Field mActiveFragments = fm.getClass().getDeclaredField("mActive");
                        mActiveFragments.setAccessible(true);
                        ArrayList<android.app.Fragment> currentFragments = (ArrayList<android.app.Fragment>) mAddedFragments.get(fm);
                        // These casts are unchecked generic casts; a ClassCastException here is
                        // caught below and leaves fragInfo null.
                        ArrayList<android.app.Fragment> mActive = (ArrayList<android.app.Fragment>) mActiveFragments.get(fm);

                        if (currentFragments == null) {
                            currentFragments = new ArrayList<>();
                        }
                        if (mActive == null) {
                            mActive =new ArrayList<>();
                        }

                        fragInfo = FragmentInfo.fromFrameworkFragments(currentFragments, mActive);

                    } catch (NoSuchFieldException e) {
                        // fragment info stays unavailable
                    } catch (IllegalAccessException e) {
                        // fragment info stays unavailable
                    } catch (ClassCastException e) {
                        // fragment info stays unavailable
                    }
                }

                // add fragments
                addedFragmentsItem.setText(fragInfo != null ? JSAArrayUtil.join(fragInfo.addedNames, ", ") : "");
                // Allows two lines per fragment name, so three names give 6 max lines.
                addedFragmentsItem.setMaxLines(fragInfo != null ? fragInfo.addedNames.size() * 2 : 0);
                inactiveFragmentsItem.setText(fragInfo != null ? JSAArrayUtil.join(fragInfo.inactiveNames, ", ") : "");
                inactiveFragmentsItem.setMaxLines(fragInfo != null ? fragInfo.inactiveNames.size() * 2: 0);
            }
        };

        // Runs once now so the items show data as soon as the monitor is added; later refreshes
        // happen only through the returned handle.
        runnable.run();

        return new OnDrawerOpenedUpdateHandle() {
            @Override
            public void update() {
                runnable.run();
            }
        };
    }

    /**
     * Callback the caller invokes to rerun the fragment refresh.
     */
    public interface OnDrawerOpenedUpdateHandle {
        public void update();
    }
}
