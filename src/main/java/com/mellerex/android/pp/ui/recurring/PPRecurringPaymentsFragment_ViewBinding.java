/*
 * Connects the fragment's five view fields to views found by id in the inflated layout, and clears
 * them again on unbind. ButterKnife.bind in the fragment's onCreateView runs the constructor.
 * findRequiredView throws, naming the field, when an id is missing, and castView throws when the
 * view found is not of the field's type.
 */
package com.mellerex.android.pp.ui.recurring;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.ui.views.EmptyView;

public class PPRecurringPaymentsFragment_ViewBinding implements Unbinder {
  public PPRecurringPaymentsFragment target;

  @UiThread
  public PPRecurringPaymentsFragment_ViewBinding(PPRecurringPaymentsFragment target, View source) {
    this.target = target;

    // Not cast, because mRootLayout is declared as a plain View.
    target.mRootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
    target.mListView = Utils.castView(
        Utils.findRequiredView(source, R.id.activity_recurring_list_view, "field 'mListView'"), R.id.activity_recurring_list_view, "field 'mListView'", ListView.class);
    target.mSwipeRefreshLayout = Utils.castView(
        Utils.findRequiredView(source, R.id.activity_recurring_swiperefresh, "field 'mSwipeRefreshLayout'"), R.id.activity_recurring_swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyView = Utils.castView(
        Utils.findRequiredView(source, R.id.activity_recurring_empty_layout, "field 'mEmptyView'"), R.id.activity_recurring_empty_layout, "field 'mEmptyView'", EmptyView.class);
    target.mAddButton = Utils.castView(
        Utils.findRequiredView(source, R.id.activity_recurring_add_button, "field 'mAddButton'"), R.id.activity_recurring_add_button, "field 'mAddButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PPRecurringPaymentsFragment target = this.target;
    // unbind works only once. The first call clears target, so a second call throws
    // IllegalStateException instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mListView = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyView = null;
    target.mAddButton = null;
  }
}
