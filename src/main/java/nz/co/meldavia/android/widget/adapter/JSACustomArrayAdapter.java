package nz.co.meldavia.android.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellerex.android.pp.ui.payment.achbank.PPPaymentAchBankBaseFragment;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import nz.co.meldavia.android.log.JSAAndroidLogger;
import nz.co.meldavia.android.log.JSALogger;

/**
 * <p>Array adapter that creates a JSACustomRowWrapper for each row view by reflection, through a
 * (Context, View) constructor or else a (View) constructor of the wrapper class, and keeps it in
 * the row's tag for reuse.</p>
 *
 * <p>Errors while creating or binding a row are logged and do not stop the list.</p>
 */
public abstract class JSACustomArrayAdapter<T, W extends JSACustomRowWrapper> extends ArrayAdapter<T> implements AbsListView.RecyclerListener {

    public final LayoutInflater inflater;
    public final Class<W> rowWrapperClass;

    /**
     * One layout per view type. getView indexes this array with getItemViewType, so those values
     * must stay below its length.
     */
    public final int[] itemLayouts;

    public final JSALogger logger = new JSAAndroidLogger();

    public JSACustomArrayAdapter(Class<W> rowWrapperClass, final Context context, @LayoutRes int layoutResource, @Nullable List<? extends T> items) {
        // A null list becomes an empty ArrayList. Any other list is handed to ArrayAdapter through
        // an unchecked cast.
        super(context, layoutResource, items == null ? new ArrayList<T>() : (List<T>)items);
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rowWrapperClass = rowWrapperClass;

        itemLayouts = new int[]{layoutResource};
        loadRowConstructors();
    }

    public JSACustomArrayAdapter(final Context context, @Nullable final Object[] itemLayouts) {
        super(context, android.R.layout.simple_list_item_1, (T[])(itemLayouts != null ? itemLayouts : new Object[]{}));
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rowWrapperClass = (Class<W>) (Class) PPPaymentAchBankBaseFragment.RowWrapper.class;
        // Rows always inflate simple_list_item_1, with a single view type.
        this.itemLayouts = new int[]{android.R.layout.simple_list_item_1};

        loadRowConstructors();
    }

    /**
     * On success exactly one of rowConstructor and fallbackRowConstructor is set. If the class has
     * neither constructor, both stay null.
     */
    public final void loadRowConstructors() {
        try {
            // prefer a (Context, View) constructor, else fall back to a (View) constructor
            Constructor<W> constructor = null;
            try {
                constructor = rowWrapperClass.getDeclaredConstructor(Context.class, View.class);
            } catch (NoSuchMethodException e) {
                // no (Context, View) constructor
            }
            rowConstructor = constructor;
            if (rowConstructor != null) {
                // Allows wrapper classes whose constructors are not public.
                rowConstructor.setAccessible(true);
            } else {
                fallbackRowConstructor = rowWrapperClass.getDeclaredConstructor(View.class);
                fallbackRowConstructor.setAccessible(true);
            }
        } catch (Exception ex) {
            Objects.toString(rowWrapperClass);
            logger.logMessage();
        }
    }

    public abstract void bindRow(W wrapper, T item);

    /**
     * Set by loadRowConstructors. getView uses it whenever it is non-null.
     */
    public Constructor<W> rowConstructor;
    public Constructor<W> fallbackRowConstructor;

    @Override
    public @NonNull
    final View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // inflate the row layout for the item's view type
        if (convertView == null) {
            convertView = inflater.inflate(itemLayouts[getItemViewType(position)], parent, false);
        }

        // Recycled views keep their tag, so a wrapper is only created for fresh or untagged rows.
        JSACustomRowWrapper wrapper = (JSACustomRowWrapper)convertView.getTag();

        if (wrapper == null) {
            // remember the wrapper in the row's tag, so it is created once per row view
            try {
                if (rowConstructor != null)
                    wrapper = rowConstructor.newInstance(getContext(), convertView);
                else
                    wrapper = fallbackRowConstructor.newInstance(convertView);
                convertView.setTag(wrapper);
            } catch (Exception e) {
                Objects.toString(rowWrapperClass);
                logger.logMessage();
                // The row is returned unbound and untagged, so creation is tried again the next
                // time this view is shown.
                return convertView;
            }
        }

        //we've got the row, so bind it!
        try {
            // Failures are caught per row, so one bad item does not stop the rest of the list from
            // showing.
            bindRow((W) wrapper, (T) getItem(position));  //could still fail at this point
        } catch (RuntimeException e) {
            try {
                //logging may fail as well
                logger.logMessage();
            } catch (RuntimeException ee) {
                logger.logMessage();
            }
        }

        return(convertView);
    }

    @Override
    public final void onMovedToScrapHeap(View view) {
        try {
            JSACustomRowWrapper wrapper = (JSACustomRowWrapper)view.getTag();
        } catch (Exception e) {
            logger.logMessage();
        }
    }

    @Override
    public final int getViewTypeCount() {
        return itemLayouts.length;
    }
}
