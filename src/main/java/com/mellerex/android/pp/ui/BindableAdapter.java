package com.mellerex.android.pp.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter that splits view creation (newView/newDropDownView) from filling a view (bindView).
 * Subclasses supply getItem with type T.
 */
public abstract class BindableAdapter<T> extends BaseAdapter {

  /**
   * Reuses the given view if there is one, otherwise creates one with
   * newDropDownView(), then binds the item at the position to it.
   */
  @Override
  public final View getDropDownView(int position, View convertView, ViewGroup parent) {
    // A non-null convertView is a recycled view that still shows its previous item. bindView must
    // therefore set every field it uses.
    if (convertView == null) {
      convertView = newDropDownView(position, parent);
      // A null result fails immediately instead of returning null to the list.
      if (convertView == null)
        throw new IllegalStateException("newDropDownView result must not be null.");
    }

    T item = getItem(position);
    bindView(item, convertView);
    return convertView;
  }

  /**
   * Reuses the given view if there is one, otherwise creates one with
   * newView(), then binds the item at the position to it.
   */
  @Override public final View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      // Unlike the drop-down path, the position is not passed on, so newView cannot vary by
      // position.
      convertView = newView(parent);
      if (convertView == null)
        throw new IllegalStateException("newView result must not be null.");
    }

    T item = getItem(position);
    bindView(item, convertView);
    return convertView;
  }

  /**
   * Override this method to create and return a new view instance when required.
   */
  public abstract View newView(ViewGroup parent);

  /**
   * Override this method to create and return a new drop-down view instance when required.
   */
  public View newDropDownView(int position, ViewGroup parent) {
    // By default the drop-down rows reuse the main row layout, and position is ignored.
    return newView(parent);
  }

  /**
   * Bind the given item to the given view.
   */
  public abstract void bindView(Object item, View view);

  /**
   * Redeclared abstract so subclasses return T instead of Object.
   */
  @Override public abstract T getItem(int position);
}
