/*
 * Looks up the four views of a search-result row by id in the given root view, casts each to its
 * declared type, and stores it in the ViewHolder's fields. unbind later clears those fields again.
 * The lookup is strict: a missing id or a view of another type fails while the binding is being
 * constructed.
 */
package com.mellerex.android.pp.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.mellerex.android.pp.R;

public class RecipientSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
    public RecipientSearchAdapter.ViewHolder target;

    @UiThread
    public RecipientSearchAdapter$ViewHolder_ViewBinding(RecipientSearchAdapter.ViewHolder target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message when the view is absent or has
        // the wrong type.
        target.name = Utils.castView(Utils.findRequiredView(source, R.id.result_name, "field 'name'"), R.id.result_name, "field 'name'", TextView.class);
        target.subHeading = Utils.castView(Utils.findRequiredView(source, R.id.result_sub_heading, "field 'subHeading'"), R.id.result_sub_heading, "field 'subHeading'", TextView.class);
        target.logo = Utils.castView(Utils.findRequiredView(source, R.id.result_logo, "field 'logo'"), R.id.result_logo, "field 'logo'", ImageView.class);
        target.favorite = Utils.castView(Utils.findRequiredView(source, R.id.favorite, "field 'favorite'"), R.id.favorite, "field 'favorite'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RecipientSearchAdapter.ViewHolder target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be
        // cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.subHeading = null;
        target.logo = null;
        target.favorite = null;
    }
}
