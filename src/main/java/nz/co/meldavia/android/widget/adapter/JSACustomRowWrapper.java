/*
 * Holds a list row's view and an optional Context. JSACustomArrayAdapter creates one per row view
 * by reflection, through either constructor.
 */
package nz.co.meldavia.android.widget.adapter;

import android.content.Context;
import android.view.View;

public class JSACustomRowWrapper {
    public final Context mContext;
    public final View mRow;

    public JSACustomRowWrapper(View row) {
        // getContext returns null for wrappers built with this constructor.
        mContext = null;
        mRow = row;
    }

    public JSACustomRowWrapper(Context context, View row) {
        mContext = context;
        mRow = row;
    }

    public Context getContext() {
        return mContext;
    }

    public View getRow() {
        return mRow;
    }
}
