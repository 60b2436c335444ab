package com.mellerex.android.pp.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Assigns and clears the ViewHolder's view fields. Each lookup throws if its id is missing from
 * the row layout.
 */
public class RecipientSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
    public RecipientSearchAdapter.ViewHolder target;

    @UiThread
    public RecipientSearchAdapter$ViewHolder_ViewBinding(RecipientSearchAdapter.ViewHolder target, View source) {
        this.target = target;

        target.name = Utils.castView(Utils.findRequiredView(source, 2131362323, "field 'name'"), 2131362323, "field 'name'", TextView.class);
        target.subHeading = Utils.castView(Utils.findRequiredView(source, 2131362324, "field 'subHeading'"), 2131362324, "field 'subHeading'", TextView.class);
        target.logo = Utils.castView(Utils.findRequiredView(source, 2131362321, "field 'logo'"), 2131362321, "field 'logo'", ImageView.class);
        target.favorite = Utils.castView(Utils.findRequiredView(source, 2131362060, "field 'favorite'"), 2131362060, "field 'favorite'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RecipientSearchAdapter.ViewHolder target = this.target;
        // unbind may run only once. target is cleared on the first call, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field is nulled so the holder keeps no view references after unbinding.
        target.name = null;
        target.subHeading = null;
        target.logo = null;
        target.favorite = null;
    }
}
