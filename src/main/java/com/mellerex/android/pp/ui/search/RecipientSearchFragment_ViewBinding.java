/*
 * Connects the fragment's layout to its fields. It finds the list, empty text, progress container
 * and location button by id, casts each, and routes button clicks to onClickWifiButton. unbind
 * nulls those fields and detaches the click listener, and it can run only once per binding.
 */
package com.mellerex.android.pp.ui.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.mellerex.android.pp.R;

public class RecipientSearchFragment_ViewBinding implements Unbinder {
    public RecipientSearchFragment target;

    /**
     * A separate reference to the button is kept so unbind can still remove its click listener
     * after the fragment's field is nulled.
     */
    public View wifiButtonView;

    @UiThread
    public RecipientSearchFragment_ViewBinding(final RecipientSearchFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.castView(Utils.findRequiredView(source, android.R.id.list, "field 'recyclerView'"), android.R.id.list, "field 'recyclerView'", RecyclerView.class);
        target.emptyText = Utils.castView(Utils.findRequiredView(source, R.id.empty_text, "field 'emptyText'"), R.id.empty_text, "field 'emptyText'", TextView.class);
        target.progressView = Utils.castView(Utils.findRequiredView(source, R.id.progress_container, "field 'progressView'"), R.id.progress_container, "field 'progressView'", ViewGroup.class);

        View view = Utils.findRequiredView(source, R.id.wifi_button, "field 'wifiButton' and method 'onClickWifiButton'");
        target.wifiButton = view;
        wifiButtonView = view;
        // The debouncing listener filters out repeated clicks in quick succession, so rapid taps
        // do not open location settings several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickWifiButton();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RecipientSearchFragment target = this.target;
        // A second unbind call throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.emptyText = null;
        target.progressView = null;
        target.wifiButton = null;

        wifiButtonView.setOnClickListener(null);
        wifiButtonView = null;
    }
}
