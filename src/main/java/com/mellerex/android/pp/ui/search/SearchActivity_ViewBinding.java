/*
 * Butter Knife view binding for SearchActivity. The constructor finds three required views in the
 * given source view and stores them in the activity's fields. It also wires the back button's
 * clicks to onUpClicked. unbind undoes all of this and may run only once per binding.
 */
package com.mellerex.android.pp.ui.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.ui.views.DrawShadowFrameLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;

  public View searchBackButtonView;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.search_back_button, "field 'searchBackButton' and method 'onUpClicked'");
    target.searchBackButton = view;
    // A separate reference is kept so that unbind can still detach the listener after the
    // activity's field has been cleared.
    searchBackButtonView = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so onUpClicked is not fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onUpClicked();
      }
    });
    // castView throws if the found view is not a SearchView, and the error names the field.
    target.searchView = Utils.castView(Utils.findRequiredView(source, R.id.search_view, "field 'searchView'"), R.id.search_view, "field 'searchView'", SearchView.class);
    target.toolbarCompatShadowContainer = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_compat_shadow_container, "field 'toolbarCompatShadowContainer'"), R.id.toolbar_compat_shadow_container, "field 'toolbarCompatShadowContainer'", DrawShadowFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // The target is cleared first, so a second call to unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBackButton = null;
    target.searchView = null;
    target.toolbarCompatShadowContainer = null;

    searchBackButtonView.setOnClickListener(null);
    searchBackButtonView = null;
  }
}
