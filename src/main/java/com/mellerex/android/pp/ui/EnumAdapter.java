/*
 * Renders each item, cast to an enum, as its String.valueOf text in the android.R.id.text1
 * TextView of the row view, and reports each position as its own item id.
 */
package com.mellerex.android.pp.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class EnumAdapter<T extends Enum<T>> extends BindableAdapter {

  @Override
  public final void bindView(Object item, View view) {
    Enum e = (Enum) item;
    TextView textView = (TextView) view.findViewById(android.R.id.text1);
    textView.setText(String.valueOf(e));
  }

  @Override
  public final int getCount() {
    throw null;
  }

  @Override
  public final Object getItem(int position) {
    throw null;
  }

  @Override
  public final long getItemId(int position) {
    return position;
  }

  @Override
  public final View newDropDownView(int position, ViewGroup parent) {
    throw null;
  }

  @Override
  public final View newView(ViewGroup parent) {
    throw null;
  }
}
