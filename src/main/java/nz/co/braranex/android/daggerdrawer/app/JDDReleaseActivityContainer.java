/*
 * Used where no debug drawer is wanted. createContainer sets the caller's layout directly as the
 * content view. The item methods return placeholder items that are neither stored nor given views,
 * so code written against the container interface runs unchanged. Lifecycle callbacks are
 * collected, but nothing in this class runs them.
 */
package nz.co.braranex.android.daggerdrawer.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;

public class JDDReleaseActivityContainer implements JDDActivityContainer {

    // === fields ===
    @Nullable public ViewGroup          contentView;

    // === callbacks ===
    public final HashSet<ActivityContainerLifecycleCallbacks>
                                        lifecycleCallbacks  = new HashSet<>();

    // === methods ===
    @Override
    public final void                   runLifecycleCallbacks() {

    }

    @NonNull
    @Override
    public final ViewGroup              createContainer(@NonNull Activity activity, @LayoutRes int layoutResId) {
        // Looked up before setContentView, and this frame, not the inflated layout's root, is
        // returned as the container.
        View    root                = activity.findViewById(android.R.id.content);
        this.contentView            = (ViewGroup) root;
        activity.setContentView(layoutResId);
        return this.contentView;

    }

    @Override
    public final void                   addLifecycleCallbacks(@NonNull ActivityContainerLifecycleCallbacks callback) {
        this.lifecycleCallbacks.add(callback);
    }

    @NonNull
    @Override
    public final TextViewContainerItem  addTextItem(@Nullable String category, @NonNull String item, @NonNull String value) {
        // Returns a new item on each call without keeping it, so nothing added here is laid out by
        // this class.
        return new EmptyTextViewContainerItem(category, item, value);
    }

    @NonNull
    @Override
    public final ButtonContainerItem    addButtonItem(@Nullable String category, @NonNull String item, @Nullable View.OnClickListener listener) {
        // Like addTextItem, the button item is not stored and its listener is never attached to a
        // view.
        return new EmptyButtonContainerItem(category, item, listener);
    }

    // === empty items ===
    public static final class EmptySpinnerContainerItem extends SpinnerContainerItem {
        /**
         * Each of the four placeholder items returns null from createView, so code that lays out
         * items must allow a null view.
         */
        @Nullable
        @Override
        public final View   createView(ViewGroup parent) {
            return null;
        }
    }

    public static final class EmptySwitchContainerItem extends SwitchContainerItem {
        @Nullable
        @Override
        public final View   createView(ViewGroup parent) {
            return null;
        }
    }

    public static final class EmptyTextViewContainerItem extends TextViewContainerItem {
        public EmptyTextViewContainerItem(@Nullable String category, @NonNull String item, @NonNull String value) {
            super(category, item, value);
        }

        @Nullable
        @Override
        public final View   createView(ViewGroup parent) {
            return null;
        }
    }

    public static final class EmptyButtonContainerItem extends ButtonContainerItem {

        // === constructor ===
        public EmptyButtonContainerItem(@Nullable String category, @NonNull String item, @Nullable View.OnClickListener listener) {
            super(category, item, listener);
        }

        // === container ===
        @Nullable
        @Override
        public final View       createView(ViewGroup parent) {
            return null;
        }
    }
}
