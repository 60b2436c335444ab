/*
 * Binds four HomeActivity view fields to views found by id in a given root, and clears them again
 * later. The constructor looks up the toolbar, toolbar image, bottom navigation view and shadow
 * container. unbind nulls those fields and the stored target, so it can succeed only once per
 * binding.
 */
package com.mellerex.android.pp.ui.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mellerex.android.pp.R;
import com.mellerex.android.pp.ui.views.DrawShadowFrameLayout;

public class HomeActivity_ViewBinding implements Unbinder {
  public HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // findRequiredView fails when the id is absent, and castView fails when the view has another
    // type; the quoted field name goes into that failure message.
    target.mToolbar = Utils.castView(
        Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarImage = Utils.castView(
        Utils.findRequiredView(source, R.id.toolbar_image, "field 'mToolbarImage'"), R.id.toolbar_image, "field 'mToolbarImage'", ImageView.class);
    target.mBottomNavigationView = Utils.castView(
        Utils.findRequiredView(source, R.id.bottom_navigation_view, "field 'mBottomNavigationView'"), R.id.bottom_navigation_view, "field 'mBottomNavigationView'", BottomNavigationView.class);
    target.mToolbarCompatShadowContainer = Utils.castView(
        Utils.findRequiredView(source, R.id.toolbar_compat_shadow_container, "field 'mToolbarCompatShadowContainer'"), R.id.toolbar_compat_shadow_container, "field 'mToolbarCompatShadowContainer'", DrawShadowFrameLayout.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    HomeActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarImage = null;
    target.mBottomNavigationView = null;
    target.mToolbarCompatShadowContainer = null;
  }
}
