package nz.co.braranex.android.daggerdrawer.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds an activity's content view. A debug container puts the content next to a drawer of debug
 * items (rows of text, buttons, switches and spinners); a release container shows the content
 * alone and drops the items.
 */
public interface JDDActivityContainer {

    /**
     * Sets the activity's content to the layout inside this container.
     *
     * @return the view group the layout was inflated into
     */
    @NonNull
    default ViewGroup setContentView(@NonNull Activity activity, @LayoutRes int layoutResId) {
        return createContainer(activity, layoutResId);
    }

    @NonNull
    ViewGroup createContainer(@NonNull Activity activity, @LayoutRes int layoutResId);

    /**
     * Called when the activity first starts. Callbacks that can never run their own cleanup, because
     * the container holds no content, are destroyed here.
     */
    void runLifecycleCallbacks();

    void addLifecycleCallbacks(@NonNull ActivityContainerLifecycleCallbacks callback);

    @NonNull
    TextViewContainerItem addTextItem(@Nullable String category, @NonNull String title, @NonNull String value);

    @NonNull
    ButtonContainerItem addButtonItem(@Nullable String category, @NonNull String title, @Nullable View.OnClickListener listener);

    /**
     * Told when the container's content goes away, so work started for the drawer can stop.
     */
    interface ActivityContainerLifecycleCallbacks {
        void onDestroy();
    }

    /**
     * One item of the drawer, shown under its category. A null category puts the item before all
     * categories, without a header.
     */
    abstract class ContainerItem {

        @Nullable public String category;
        @Nullable public String title;

        public ContainerItem() {
        }

        public ContainerItem(@Nullable String category, @Nullable String title) {
            this.category = category;
            this.title = title;
        }

        /**
         * The view of the item, added to parent by the caller; null when the item is not shown.
         */
        @Nullable
        public abstract View createView(ViewGroup parent);

        /**
         * Describes the item's control for accessibility: its category and title.
         */
        public String getContentDescription() {
            return category == null ? String.valueOf(title) : category + " " + title;
        }
    }

    /**
     * A titled row of text. Changes to the text and the line limit show in a view already created.
     */
    abstract class TextViewContainerItem extends ContainerItem {

        @Nullable public String text;
        public int maxLines = Integer.MAX_VALUE;

        public TextViewContainerItem(@Nullable String category, @NonNull String title, @NonNull String text) {
            super(category, title);
            this.text = text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setMaxLines(int maxLines) {
            this.maxLines = maxLines;
        }
    }

    /**
     * A button labelled with the title.
     */
    abstract class ButtonContainerItem extends ContainerItem {

        @Nullable public View.OnClickListener onClickListener;

        public ButtonContainerItem(@Nullable String category, @NonNull String title, @Nullable View.OnClickListener listener) {
            super(category, title);
            this.onClickListener = listener;
        }
    }

    /**
     * A titled on/off switch.
     */
    abstract class SwitchContainerItem extends ContainerItem {
        public boolean checked;
    }

    /**
     * A titled choice of one entry; selection is the chosen position.
     */
    abstract class SpinnerContainerItem extends ContainerItem {
        public int selection;
    }
}
