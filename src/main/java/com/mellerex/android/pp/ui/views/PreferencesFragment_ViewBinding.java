/*
 * Created by ButterKnife.bind in PreferencesFragment.onCreateView to fill the fragment's
 * recyclerView and progressView from the inflated layout.
 */
package com.mellerex.android.pp.ui.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.mellerex.android.pp.R;

/**
 * Binds the list and progress views; unbind() clears them once.
 */
public class PreferencesFragment_ViewBinding implements Unbinder {
    public PreferencesFragment target;

    @UiThread
    public PreferencesFragment_ViewBinding(PreferencesFragment target, View source) {
        this.target = target;

        // Throws if preferences_list is missing or is not a RecyclerView.
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.preferences_list, "field 'recyclerView'"), R.id.preferences_list, "field 'recyclerView'", RecyclerView.class);
        // No cast is needed because progressView is declared as a plain View.
        target.progressView = Utils.findRequiredView(source, R.id.progress, "field 'progressView'");
    }

    @CallSuper
    @Override
    public final void unbind() {
        PreferencesFragment target = this.target;
        // A second unbind() call throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the fields are null, so the fragment must not touch them until views are
        // bound again.
        target.recyclerView = null;
        target.progressView = null;
    }
}
