/*
 * Created by ButterKnife.bind when a CategoryHeaderViewHolder is constructed. It fills the
 * holder's titleText from the row view so onBindViewHolder can set the header text.
 */
package com.mellerex.android.pp.ui.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.mellerex.android.pp.R;

/**
 * Binds the header's title view and clears it again in unbind().
 */
public class PreferenceAdapter$CategoryHeaderViewHolder_ViewBinding implements Unbinder {
    public PreferenceAdapter.CategoryHeaderViewHolder target;

    @UiThread
    public PreferenceAdapter$CategoryHeaderViewHolder_ViewBinding(PreferenceAdapter.CategoryHeaderViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws if the row layout lacks header_title, and castView throws if
        // that view is not a TextView.
        target.titleText = Utils.castView(Utils.findRequiredView(source, R.id.header_title, "field 'titleText'"), R.id.header_title, "field 'titleText'", TextView.class);
    }

    @CallSuper
    @Override
    public final void unbind() {
        PreferenceAdapter.CategoryHeaderViewHolder target = this.target;
        // A second unbind throws here because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleText = null;
    }
}
