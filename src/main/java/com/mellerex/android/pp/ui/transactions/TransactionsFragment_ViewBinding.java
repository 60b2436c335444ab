/*
 * Binds the fragment's refresh layout, recycler view and empty view from an inflated layout, and
 * clears them again on unbind. The binding holds the fragment only until unbind, so a second
 * unbind is detected and rejected.
 */
package com.mellerex.android.pp.ui.transactions;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.ui.views.EmptyView;

public class TransactionsFragment_ViewBinding implements Unbinder {
    public TransactionsFragment target;

    @UiThread
    public TransactionsFragment_ViewBinding(TransactionsFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from source, and castView throws if the
        // found view is not the expected class, so a layout missing any of the three ids fails at
        // bind time.
        target.refreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.castView(Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'"), R.id.empty_view, "field 'emptyView'", EmptyView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        TransactionsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.emptyView = null;
    }
}
