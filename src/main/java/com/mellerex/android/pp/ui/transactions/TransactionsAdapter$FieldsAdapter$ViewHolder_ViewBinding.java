/*
 * ButterKnife binding for a transaction field row. The constructor finds the name and value text
 * views by id and assigns them to the holder, and unbind clears them again.
 */
package com.mellerex.android.pp.ui.transactions;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellerex.android.pp.R;

public class TransactionsAdapter$FieldsAdapter$ViewHolder_ViewBinding implements Unbinder
{
  public TransactionsAdapter.FieldsAdapter.ViewHolder target;

  @UiThread
  public TransactionsAdapter$FieldsAdapter$ViewHolder_ViewBinding(TransactionsAdapter.FieldsAdapter.ViewHolder target, View source)
  {
    this.target = target;

    // findRequiredView fails with the quoted description if the layout lacks the id, and castView
    // fails in the same way if the view is not a TextView.
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.transaction_field_name, "field 'name'"), R.id.transaction_field_name, "field 'name'", TextView.class);
    target.value = Utils.castView(Utils.findRequiredView(source, R.id.transaction_field_value, "field 'value'"), R.id.transaction_field_value, "field 'value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    TransactionsAdapter.FieldsAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of quietly repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.value = null;
  }
}
