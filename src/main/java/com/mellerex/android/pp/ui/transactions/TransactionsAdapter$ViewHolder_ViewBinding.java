/*
 * ButterKnife binding for a transaction row holder. The constructor looks up seven views in the
 * inflated row by id and stores them on the holder, and unbind releases them. The holder's own
 * constructor relies on this binding running first, because it then reads the bound constraint
 * container.
 */
package com.mellerex.android.pp.ui.transactions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellerex.android.pp.R;

public class TransactionsAdapter$ViewHolder_ViewBinding implements Unbinder
{
  public TransactionsAdapter.ViewHolder target;

  @UiThread
  public TransactionsAdapter$ViewHolder_ViewBinding(TransactionsAdapter.ViewHolder target, View source)
  {
    this.target = target;

    // Each lookup fails with the quoted field description when the id is missing from the row
    // layout, and each cast fails when the view has a different type.
    target.constraintContainer = Utils.castView(Utils.findRequiredView(source, R.id.constraint_container, "field 'constraintContainer'"), R.id.constraint_container, "field 'constraintContainer'", ConstraintLayout.class);
    target.fields = Utils.castView(Utils.findRequiredView(source, R.id.transaction_fields, "field 'fields'"), R.id.transaction_fields, "field 'fields'", RecyclerView.class);
    target.status = Utils.castView(Utils.findRequiredView(source, R.id.transaction_status, "field 'status'"), R.id.transaction_status, "field 'status'", ImageView.class);
    // There is no cast here, because the holder keeps the timeline as a plain View.
    target.timeline = Utils.findRequiredView(source, R.id.timeline, "field 'timeline'");
    target.date = Utils.castView(Utils.findRequiredView(source, R.id.transaction_date, "field 'date'"), R.id.transaction_date, "field 'date'", TextView.class);
    target.merchantName = Utils.castView(Utils.findRequiredView(source, R.id.transaction_merchant, "field 'merchantName'"), R.id.transaction_merchant, "field 'merchantName'", TextView.class);
    target.amount = Utils.castView(Utils.findRequiredView(source, R.id.transaction_amount, "field 'amount'"), R.id.transaction_amount, "field 'amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    TransactionsAdapter.ViewHolder target = this.target;
    // A second call throws because target has already been cleared. Nulling each field drops the
    // holder's references to the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintContainer = null;
    target.fields = null;
    target.status = null;
    target.timeline = null;
    target.date = null;
    target.merchantName = null;
    target.amount = null;
  }
}
