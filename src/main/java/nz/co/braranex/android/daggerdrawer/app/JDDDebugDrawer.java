/*
 * Builds a debug drawer on top of the drawer container. createContainer times the layout inflation
 * and registers this object for drawer and detach events. The first drawer movement then calls
 * populateDebugInfo once. When showAppInfo is set, that call adds performance, app and device
 * rows; it then inflates the drawer layout and lays out every stored item under category headers.
 * Items queue in the inherited items list through addTextItem and addButtonItem and get views only
 * at population. Drawer-opened handles run on every open, and lifecycle callbacks get onDestroy
 * when the scroll view leaves the window. The nested item classes keep their created view, so
 * later setter calls reach it directly.
 */
package nz.co.braranex.android.daggerdrawer.app;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import nz.co.braranex.android.daggerdrawer.util.JDDActivityContainerUtil;
import nz.co.braranex.android.daggerdrawer.view.DetachWindowScrollView;
import nz.co.meldavia.android.util.JSAObjectUtil;
import nz.co.meldavia.android.util.JSATimeUtil;

/**
 * Acts as its own drawer listener and detach listener; both are wired in createContainer, so that
 * method must run before any drawer event or population.
 */
public class JDDDebugDrawer extends JDDDrawerActivityContainer implements DetachWindowScrollView.OnDetachedFromWindowListener, DrawerLayout.DrawerListener {

    // === fields ===
    @Nullable public Activity   activity;
    /**
     * Set at the very start of populateDebugInfo, so a later drawer movement does not inflate the
     * drawer layout and add every view a second time.
     */
    public boolean              populated;
    /**
     * Uptime milliseconds spent in the superclass createContainer, which sets the drawer layout
     * and inflates the caller's layout; shown as the inflate duration row.
     */
    public  long                inflateDurationMillis;
    /**
     * When false, populateDebugInfo skips the built-in performance, app and device rows and the
     * fragment monitor handle, and lays out only items already added.
     */
    public boolean              showAppInfo = true;
    /**
     * Every handle in this list is refreshed each time the drawer opens, in the order the handles
     * were added.
     */
    public final ArrayList<JDDActivityContainerUtil.OnDrawerOpenedUpdateHandle>
                                drawerOpenedHandles = new ArrayList<>();

    // === populate ===
    public final void           populateDebugInfo(@NonNull Activity activity) {
        //      --- generate values ---
        populated = true;
        if(this.showAppInfo) {
            long    inflateDurationMillis   = this.inflateDurationMillis;
            //      --- activity performance ---
            String  categoryPerformance     = activity.getString(R.string.category_performance);
            // The handle is kept so that onDrawerOpened can refresh the fragment monitor later.
            this.drawerOpenedHandles.add(JDDActivityContainerUtil.addFragmentMonitor(activity, this));
            this.addTextItem(
                categoryPerformance,
                activity.getString(R.string.item_inflate_duration),
                JSATimeUtil.formatDuration(inflateDurationMillis, true)
            );
            //      --- app ---
            String  categoryApp     = activity.getString(R.string.category_app);
            // BuildConfig is found by reflection under the activity's package name. If the class
            // or a field is missing, the catch ends this section but keeps rows already added: a
            // missing FLAVOR keeps the build type row and drops flavour, version name and version
            // code.
            try {
                Class       buildConfigClass        = Class.forName(activity.getPackageName() + ".BuildConfig");
                this.addTextItem(categoryApp, activity.getString(R.string.item_app_type), String.valueOf(buildConfigClass.getDeclaredField("BUILD_TYPE").get(null)));
                this.addTextItem(categoryApp, activity.getString(R.string.item_app_flavour), String.valueOf(buildConfigClass.getDeclaredField("FLAVOR").get(null)));
                this.addTextItem(categoryApp, activity.getString(R.string.item_app_version_name), String.valueOf(buildConfigClass.getDeclaredField("VERSION_NAME").get(null)));
                this.addTextItem(categoryApp, activity.getString(R.string.item_app_version_number), String.valueOf(buildConfigClass.getDeclaredField("VERSION_CODE").get(null)));
            } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException ignored) { }
            //      --- device ---
            String  categoryDevice          = activity.getString(R.string.category_device);
            DisplayMetrics metrics          = activity.getResources().getDisplayMetrics();
            this.addTextItem(categoryDevice, activity.getString(R.string.item_device_manufacturer), Build.MANUFACTURER);
            this.addTextItem(categoryDevice, activity.getString(R.string.item_device_model), Build.MODEL);
            // Shown as height then width, so a 1080 by 1920 portrait screen reads 1920x1080;
            // DisplayMetrics follows the current orientation, so in landscape the numbers swap.
            this.addTextItem(categoryDevice, activity.getString(R.string.item_device_screen_resolution), (metrics.heightPixels + "x" + metrics.widthPixels));
            String  densityName;
            // Only exact standard density buckets get a name; an in-between value such as 420
            // falls to the default and is shown as 420dpi (unknown).
            switch(metrics.densityDpi) {
                case DisplayMetrics.DENSITY_LOW:        densityName = "ldpi";       break;
                case DisplayMetrics.DENSITY_MEDIUM:     densityName = "mdpi";       break;
                case DisplayMetrics.DENSITY_TV:         densityName = "tvdpi";      break;
                case DisplayMetrics.DENSITY_HIGH:       densityName = "hdpi";       break;
                case DisplayMetrics.DENSITY_XHIGH:      densityName = "xhdpi";      break;
                case DisplayMetrics.DENSITY_XXHIGH:     densityName = "xxhdpi";     break;
                case DisplayMetrics.DENSITY_XXXHIGH:    densityName = "xxxhdpi";    break;
                default:                                densityName = "unknown";    break;
            }
            this.addTextItem(categoryDevice, activity.getString(R.string.item_device_screen_density), (metrics.densityDpi + "dpi (" + densityName + ")"));
            this.addTextItem(categoryDevice, activity.getString(R.string.item_device_os_version), Build.VERSION.RELEASE);
            this.addTextItem(categoryDevice, activity.getString(R.string.item_device_os_version), Integer.toString(Build.VERSION.SDK_INT));
            JDDActivityContainerUtil.addMemoryInfo(activity, this);
            JDDActivityContainerUtil.addClearCacheButton(activity, this);
        }
        //      --- inflate ---
        List<ContainerItem>     containerItems          = new ArrayList<>(this.items);
        // The superclass scroll view must be a DetachWindowScrollView in the drawer layout,
        // otherwise this cast throws ClassCastException.
        DetachWindowScrollView  scrollLayout            = (DetachWindowScrollView) this.scrollView;
        TypedValue              colorBackgroundTyped    = new TypedValue();
        // The integer resource is shifted into the alpha byte and the theme colour's own alpha is
        // masked off. For example, 200 (0xC8) with a background of 0xFFFAFAFA gives 0xC8FAFAFA.
        // Values above 255 lose their upper bits in the shift, and because the low 24 bits start
        // clear, the addition acts as a bitwise OR.
        activity.getTheme().resolveAttribute(
                android.R.attr.colorBackground,
                colorBackgroundTyped,
                true
        );
        // theme background colour with the configured alpha
        scrollLayout.setBackgroundColor(
            (activity.getResources().getInteger(R.integer.opacity_250) << 24) +
            (
                colorBackgroundTyped.data & 0x00ffffff
            )
        );
        // Attaches the drawer layout into the scroll view; the icon, name, id and container
        // lookups below depend on it being present.
        activity.getLayoutInflater().inflate(R.layout.layout_jdd_debug_drawer, scrollLayout);
        LinearLayout    container       = (LinearLayout) scrollLayout.findViewById(R.id.container);
        // Icon, label and package name come from the application info rather than BuildConfig, so
        // they appear even when the showAppInfo block is skipped.
        PackageManager  packageManager  = activity.getApplication().getPackageManager();
        ((ImageView)scrollLayout.findViewById(R.id.icon)).setImageDrawable(packageManager.getApplicationIcon(activity.getApplicationInfo()));
                        ((TextView)scrollLayout.findViewById(R.id.name)).setText(packageManager.getApplicationLabel(activity.getApplicationInfo()));
                        ((TextView)scrollLayout.findViewById(R.id.id)).setText(activity.getPackageName());
        // categories in order of first appearance
        Set<String> headerSet = new LinkedHashSet<>();
        // A null category also goes into the set, but the comparator returns for null before
        // indexOf is reached.
        for(ContainerItem item : containerItems) {
            headerSet.add(item.category);
        }
        final List<String> headers = new ArrayList<>(headerSet);
        // group items by category, uncategorised items first
        Collections.sort(
            containerItems,
            new Comparator<ContainerItem>() {
                // Collections.sort is stable, so items of one category keep their insertion order.
                // Example: A(X), B(null), C(Y), D(X) gives headers [X, null, Y] and the order B,
                // A, D, C.
                @Override
                public int compare(ContainerItem item1, ContainerItem item2) {
                    String header1 = item1.category;
                    String header2 = item2.category;
                    if(JSAObjectUtil.isEqual(header1, header2)) {
                        return 0;
                    } else if(header1 == null) {
                        return -1;
                    } else if(header2 == null) {
                        return 1;
                    } else {
                        int index1 = headers.indexOf(header1);
                        int index2 = headers.indexOf(header2);
                        // Both indexes are at least 0 because every category came from these same
                        // items, so the difference orders categories by first appearance.
                        return index1-index2;
                    }
                }
            }
        );
        // Tracks the last header shown. A header is added only when the category changes and never
        // for null, so the uncategorised items at the front sit under no header.
        String currentHeader = null;
        // One LayoutParams instance is passed to every addView, giving each header and row full
        // width, wrapped height and the same top margin.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                  itemParams.topMargin = (int) activity.getResources().getDimension(R.dimen.layout_margin);
        for(ContainerItem item : containerItems) {
            if(!JSAObjectUtil.isEqual(currentHeader, item.category)) {
                String header = item.category;
                if(header != null) {
                    View headerView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_jdd_container_header, container, false);
                    ((TextView) headerView.findViewById(R.id.title)).setText(header);
                    container.addView(headerView, itemParams);
                    currentHeader = item.category;
                }
            }
            // Each item inflates its view without attaching it, and it is attached here, after its
            // header if one was needed.
            container.addView(item.createView(container), itemParams);
        }
    }

    // === activity ===
    @Override
    public final void onDrawerStateChanged(int newState) {
        // fill the drawer once, as soon as it starts to move
        if(newState != DrawerLayout.STATE_IDLE && !this.populated) {
            // Relies on createContainer having stored the activity; before that call,
            // this.activity is null.
            this.populateDebugInfo(this.activity);
        }
    }

    // === view ===
    @Override
    public final void       onDetachedFromWindow() {
        ((DetachWindowScrollView) this.scrollView).setOnDetachedFromWindowListener(null);
        // Iterates over a copy so that removing from the set, or changes a callback makes in
        // onDestroy, cannot break the loop. Each callback is removed before its onDestroy runs.
        for(ActivityContainerLifecycleCallbacks callback : new ArrayList<>(this.lifecycleCallbacks)) {
            this.lifecycleCallbacks.remove(callback);
            callback.onDestroy();
        }
    }

    // === container ===
    @NonNull
    @Override
    public final ViewGroup  createContainer(@NonNull Activity activity, @LayoutRes int layoutResId) {
        // Stored for onDrawerStateChanged, which populates the drawer later and has no activity
        // argument of its own.
        this.activity           = activity;
        // Uptime does not jump with wall-clock changes; the span covers setting the drawer layout
        // and inflating the caller's layout.
        long    startTimeMillis = SystemClock.uptimeMillis();
        super.createContainer(activity, layoutResId);
        this.inflateDurationMillis = SystemClock.uptimeMillis() - startTimeMillis;
        ((DetachWindowScrollView) this.scrollView).setOnDetachedFromWindowListener(this);
        // Routes drawer state changes to population and each opening to the update handles.
        this.drawerLayout.setDrawerListener(this);
        return this.contentContainer;
    }

    @NonNull
    @Override
    public final TextViewContainerItem  addTextItem(@Nullable String category, @NonNull String title, @NonNull String value) {
        // Only queued here; populateDebugInfo builds its view, and any later setText or
        // setMaxLines reaches that view through the stored item.
        TextViewContainerItem result = new DebugTextViewContainerItem(category, title, value);
        this.items.add(result);
        return result;
    }

    @NonNull
    @Override
    public final ButtonContainerItem    addButtonItem(@Nullable String category, @NonNull String title, @Nullable View.OnClickListener listener) {
        // Same queueing as addTextItem; the button is enabled and given this listener when its
        // view is built.
        ButtonContainerItem result = new DebugButtonContainerItem(category, title, listener);
        this.items.add(result);
        return result;
    }

    // === drawer ===
    @Override
    public final void       onDrawerOpened(@NonNull View drawerView) {
        for(JDDActivityContainerUtil.OnDrawerOpenedUpdateHandle updateHandle : this.drawerOpenedHandles) {
            updateHandle.update();
        }
    }

    @Override
    public final void       onDrawerSlide(@NonNull View drawerView, float slideOffset) {

    }

    @Override
    public final void       onDrawerClosed(@NonNull View drawerView) {

    }

    // === items ===
    public static final class DebugButtonContainerItem extends ButtonContainerItem {

        // === constructor ===
        public DebugButtonContainerItem(String category, String title, View.OnClickListener listener) {
            super(category, title, listener);
        }

        // === fields ===
        @Nullable public Button button;

        // === container ===
        @Nullable
        @Override
        public final View   createView(ViewGroup parent) {
            View result = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_jdd_container_button, parent, false);
                                 // Kept in a field so the created Button can be reached after the
                                 // drawer is populated.
                                 this.button = result.findViewById(R.id.button);
                          this.button.setEnabled(true);
                          this.button.setText(this.title);
                          this.button.setOnClickListener(this.onClickListener);
            return result;
        }
    }

    /**
     * The selection field holds the chosen position and the Spinner mirrors it; user choices come
     * back through onItemSelected.
     */
    public static final class DebugSpinnerContainerItem extends SpinnerContainerItem implements AdapterView.OnItemSelectedListener {

        // === fields ===
        @Nullable public Spinner spinner;

        // === container ===
        @Nullable
        @Override
        public final View   createView(ViewGroup parent) {
            LayoutInflater  inflater    = LayoutInflater.from(parent.getContext());
            View            result      = inflater.inflate(R.layout.layout_jdd_container_spinner, parent, false);
                                 ((TextView) result.findViewById(R.id.title)).setText(this.title);
                                 this.spinner = result.findViewById(R.id.spinner);
                          this.spinner.setEnabled(true);
            // The adapter starts with an empty list, so this method puts no entries in the
            // spinner.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                                            parent.getContext(),
                                            android.R.layout.simple_spinner_item,
                                            new ArrayList<String>()
                                    );
                          adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                          this.spinner.setAdapter(adapter);
                          // false turns off the animation when applying the stored position.
                          this.spinner.setSelection(this.selection, false);
                          this.spinner.setOnItemSelectedListener(this);
                          this.spinner.setContentDescription(this.getContentDescription());
                          // With state saving off, each build takes the selection from this item
                          // rather than from saved instance state.
                          this.spinner.setSaveEnabled(false);

            return result;
        }

        // === listener ===
        @Override
        public final void           onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Stored so that a rebuilt view starts at the same position.
            this.selection = position;
            if(this.spinner != null) {
                this.spinner.setSelection(position);
            }
        }

        @Override
        public final void           onNothingSelected(AdapterView<?> parent) {

        }

    }

    /**
     * The checked field holds the state and the Switch mirrors it; onClick flips the field and
     * pushes it to the view.
     */
    public static final class DebugSwitchContainerItem extends SwitchContainerItem implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

        // === fields ===
        @Nullable public Switch switchView;

        // === container ===
        @Nullable
        @Override
        public final View   createView(ViewGroup parent) {
            View result = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_jdd_container_switch, parent, false);
                                 ((TextView) result.findViewById(R.id.title)).setText(this.title);
                                 this.switchView = result.findViewById(R.id.switch_view);
                          this.switchView.setEnabled(true);
                          this.switchView.setChecked(this.checked);
                          this.switchView.setOnCheckedChangeListener(this);
                          this.switchView.setContentDescription(this.getContentDescription());
                          // With state saving off, each build takes the checked state from this
                          // item rather than from saved instance state.
                          this.switchView.setSaveEnabled(false);
            return result;
        }

        // === listener ===
        @Override
        public final void   onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        }

        @Override
        public final void   onClick(View v) {
            // Flips the stored state first, then mirrors it on the view if one exists; for
            // example, false becomes true and the switch shows on.
            this.checked = !this.checked;
            if(this.switchView != null) {
                this.switchView.setChecked(this.checked);
            }
        }
    }

    /**
     * Text and max lines are stored on the item and copied into the TextView when it is built;
     * later setter calls update both.
     */
    public static final class DebugTextViewContainerItem extends TextViewContainerItem {

        // === constructor ===
        public DebugTextViewContainerItem(@Nullable String category, @NonNull String item, @NonNull String value) {
            super(category, item, value);
        }

        // === fields ===
        @Nullable public TextView textView;

        // === accessors ===
        @Override
        public final void setText(String text)  {
            // Stores the text so createView can apply it if no view exists yet; once the view
            // exists, it is updated directly.
            this.text = text;
            if(this.textView != null) {
                this.textView.setText(text);
            }
        }

        @Override
        public final void setMaxLines(int maxLines)  {
            // Same as setText: a value set before the view exists is applied in createView.
            this.maxLines = maxLines;
            if(this.textView != null) {
                this.textView.setMaxLines(maxLines);
            }
        }

        // === container ===
        @Nullable
        @Override
        public final View   createView(ViewGroup parent) {
            LayoutInflater  inflater    = LayoutInflater.from(parent.getContext());
            View            result      = inflater.inflate(R.layout.layout_jdd_container_text, parent, false);
                                 ((TextView) result.findViewById(R.id.title)).setText(this.title);
                                 // Keeping the TextView lets setText and setMaxLines update the
                                 // shown row after the drawer is populated.
                                 this.textView = result.findViewById(R.id.text);
                          this.textView.setEnabled(true);
                          this.textView.setText(this.text);
                          this.textView.setMaxLines(this.maxLines);
                          this.textView.setContentDescription(this.getContentDescription());
            return result;
        }
    }
}
