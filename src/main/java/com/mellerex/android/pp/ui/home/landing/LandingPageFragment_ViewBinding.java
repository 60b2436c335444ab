/*
 * Butter Knife binding for LandingPageFragment: the constructor finds each bound view in the
 * inflated root, assigns it to the fragment's field and attaches click listeners that call the
 * fragment's @OnClick methods. ButterKnife.bind in onCreateView creates this object, and the
 * fragment keeps it as its Unbinder. unbind clears those fields and listeners again and may run
 * only once per binding.
 */
package com.mellerex.android.pp.ui.home.landing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.ui.views.EmptyView;

public class LandingPageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  public LandingPageFragment target;

  /**
   * The clickable views are kept separately so unbind can still remove their listeners after the
   * fragment's fields have been cleared.
   */
  public View bannerLayoutView;

  public View bannerDismissView;

  public View underBannerView;

  public View preferredMerchantClickView;

  public View searchView;

  @UiThread
  public LandingPageFragment_ViewBinding(final LandingPageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.landing_banner_layout, "field 'bannerLayout' and method 'onBannerClick'");
    target.bannerLayout = view;
    bannerLayoutView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBannerClick();
      }
    });
    target.bannerImageImageView = Utils.castView(Utils.findRequiredView(source, R.id.landing_banner_image_view, "field 'bannerImageImageView'"), R.id.landing_banner_image_view, "field 'bannerImageImageView'", ImageView.class);
    target.bannerMessageTextView = Utils.castView(Utils.findRequiredView(source, R.id.landing_banner_text_view, "field 'bannerMessageTextView'"), R.id.landing_banner_text_view, "field 'bannerMessageTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.landing_banner_dismiss, "field 'bannerDismissImageButton' and method 'onBannerDismissClick'");
    target.bannerDismissImageButton = Utils.castView(view, R.id.landing_banner_dismiss, "field 'bannerDismissImageButton'", ImageButton.class);
    bannerDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBannerDismissClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.preffered_merchant_under_banner, "field 'underBannerButton' and method 'onUnderBannerClick'");
    target.underBannerButton = Utils.castView(view, R.id.preffered_merchant_under_banner, "field 'underBannerButton'", Button.class);
    underBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnderBannerClick();
      }
    });
    target.preferredMerchantContainer = Utils.castView(Utils.findRequiredView(source, R.id.preferred_merchant_container, "field 'preferredMerchantContainer'"), R.id.preferred_merchant_container, "field 'preferredMerchantContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.preferred_merchant_view, "field 'preferredMerchantView' and method 'onPreferredMerchantClick'");
    target.preferredMerchantView = Utils.castView(view, R.id.preferred_merchant_view, "field 'preferredMerchantView'", PreferredMerchantView.class);
    preferredMerchantClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreferredMerchantClick();
      }
    });
    // progress and searchHeading are declared as plain View, so they need no cast.
    target.progress = Utils.findRequiredView(source, R.id.preferred_merchant_progress, "field 'progress'");
    target.emptyView = Utils.castView(Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'"), R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.searchHeading = Utils.findRequiredView(source, R.id.preferred_view_search_heading, "field 'searchHeading'");
    view = Utils.findRequiredView(source, R.id.preferred_view_search_edit_text, "field 'searchTextView' and method 'onSearchClick'");
    target.searchTextView = Utils.castView(view, R.id.preferred_view_search_edit_text, "field 'searchTextView'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
  }

  @Override
  @CallSuper
  public final void unbind() {
    LandingPageFragment target = this.target;
    // A second unbind on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's bound fields become null here, which is why callbacks that can outlive the
    // view, such as the banner animation's end, check for null.
    target.bannerLayout = null;
    target.bannerImageImageView = null;
    target.bannerMessageTextView = null;
    target.bannerDismissImageButton = null;
    target.underBannerButton = null;
    target.preferredMerchantContainer = null;
    target.preferredMerchantView = null;
    target.progress = null;
    target.emptyView = null;
    target.searchHeading = null;
    target.searchTextView = null;

    // Listeners are removed through the saved references, which are still set after the target's
    // fields were cleared, so the views stop calling into the fragment.
    bannerLayoutView.setOnClickListener(null);
    bannerLayoutView = null;
    bannerDismissView.setOnClickListener(null);
    bannerDismissView = null;
    underBannerView.setOnClickListener(null);
    underBannerView = null;
    preferredMerchantClickView.setOnClickListener(null);
    preferredMerchantClickView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
