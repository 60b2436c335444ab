/*
 * Connects the fragment's view fields to the views in its inflated layout and clears them again.
 * The constructor looks up each id in the given root view with Butter Knife's Utils, failing if a
 * view is missing, and casts it to the field's type. unbind sets every field back to null and may
 * run only once.
 */
package com.mellerex.android.pp.ui.recurring;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellerex.android.pp.R;

/**
 * Holds the fragment until unbind; a null target means the bindings were already cleared.
 */
public class PPRecurringPaymentDetailsFragment_ViewBinding implements Unbinder {
  public PPRecurringPaymentDetailsFragment target;

  @UiThread
  public PPRecurringPaymentDetailsFragment_ViewBinding(PPRecurringPaymentDetailsFragment target,
      View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from source, and castView throws when the view
    // has another type; the description string names the field in those errors.
    target.mContentLayout = Utils.castView(Utils.findRequiredView(source, R.id.content, "field 'mContentLayout'"), R.id.content, "field 'mContentLayout'", LinearLayout.class);
    target.mLoadingProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.loading_progress, "field 'mLoadingProgressBar'"), R.id.loading_progress, "field 'mLoadingProgressBar'", ProgressBar.class);
    // The scrim and loading text fields are typed as plain View, so no cast is needed.
    target.mLoadingScrimView = Utils.findRequiredView(source, R.id.loading_scrim, "field 'mLoadingScrimView'");
    target.mLoadingTextTextView = Utils.findRequiredView(source, R.id.loading_text, "field 'mLoadingTextTextView'");
    target.mLogoImageView = Utils.castView(Utils.findRequiredView(source, R.id.logo_image_view, "field 'mLogoImageView'"), R.id.logo_image_view, "field 'mLogoImageView'", ImageView.class);
    target.mNameImageView = Utils.castView(Utils.findRequiredView(source, R.id.name_text_view, "field 'mNameImageView'"), R.id.name_text_view, "field 'mNameImageView'", TextView.class);
    target.mAddressTextView = Utils.castView(Utils.findRequiredView(source, R.id.address_text_view, "field 'mAddressTextView'"), R.id.address_text_view, "field 'mAddressTextView'", TextView.class);
    target.mStateImageView = Utils.castView(Utils.findRequiredView(source, R.id.state_image_view, "field 'mStateImageView'"), R.id.state_image_view, "field 'mStateImageView'", ImageView.class);
    target.mDetailsLayout = Utils.castView(Utils.findRequiredView(source, R.id.details_layout, "field 'mDetailsLayout'"), R.id.details_layout, "field 'mDetailsLayout'", LinearLayout.class);
    target.mStateNoticeTextView = Utils.castView(Utils.findRequiredView(source, R.id.state_notice_text_view, "field 'mStateNoticeTextView'"), R.id.state_notice_text_view, "field 'mStateNoticeTextView'", TextView.class);
    target.mPauseRecurringSwitch = Utils.castView(Utils.findRequiredView(source, R.id.pause_recurring_Switch, "field 'mPauseRecurringSwitch'"), R.id.pause_recurring_Switch, "field 'mPauseRecurringSwitch'", SwitchCompat.class);
    target.mEditButton = Utils.castView(Utils.findRequiredView(source, R.id.edit_payment_button, "field 'mEditButton'"), R.id.edit_payment_button, "field 'mEditButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PPRecurringPaymentDetailsFragment target = this.target;
    // A second unbind fails here, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the retained fragment's references into the old layout's views.
    target.mContentLayout = null;
    target.mLoadingProgressBar = null;
    target.mLoadingScrimView = null;
    target.mLoadingTextTextView = null;
    target.mLogoImageView = null;
    target.mNameImageView = null;
    target.mAddressTextView = null;
    target.mStateImageView = null;
    target.mDetailsLayout = null;
    target.mStateNoticeTextView = null;
    target.mPauseRecurringSwitch = null;
    target.mEditButton = null;
  }
}
