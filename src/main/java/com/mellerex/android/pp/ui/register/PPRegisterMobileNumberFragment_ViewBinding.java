/*
 * Connects a PPRegisterMobileNumberFragment to the views of its inflated layout. The constructor
 * looks up each required view by id in source, casts it to the type of the fragment field and
 * stores it there. It also installs listeners that forward editor actions, flag taps and
 * next-button taps to fragment methods. The three views that carry listeners are kept here so
 * unbind can detach them. unbind is meant to run once: it nulls the fragment's view fields, and a
 * second call throws.
 */
package com.mellerex.android.pp.ui.register;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.mellerex.android.pp.R;
import com.mellerex.android.pp.ui.views.ValidationEditText;

public class PPRegisterMobileNumberFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  public PPRegisterMobileNumberFragment target;

  /**
   * Held only so unbind can remove its editor-action listener.
   */
  public View mobileNumberEditTextView;

  public View flagContainerView;

  public View confirmNumberView;

  @UiThread
  public PPRegisterMobileNumberFragment_ViewBinding(final PPRegisterMobileNumberFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field in the failure message; castView then checks the view against the requested class.
    target.mMobileNumberContainer = Utils.castView(Utils.findRequiredView(source, R.id.ValidationEditText,
        "field 'mMobileNumberContainer'"), R.id.ValidationEditText,
        "field 'mMobileNumberContainer'", TextInputLayout.class);
    // One lookup serves both the field and the listener, so the view is held in a local before the
    // cast.
    view = Utils.findRequiredView(source, R.id.RegConfirmEditText, "field 'mMobileNumberEditText' and method 'onEditorAction'");
    target.mMobileNumberEditText = Utils.castView(view, R.id.RegConfirmEditText, "field 'mMobileNumberEditText'", ValidationEditText.class);
    mobileNumberEditTextView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The return value tells TextView whether the action was consumed; the fragment decides
        // from the action id alone, and the key event is ignored.
        return target.onEditorAction(actionId);
      }
    });
    target.mWelcomeTitle = Utils.castView(Utils.findRequiredView(source, R.id.RegMainText, "field 'mWelcomeTitle'"), R.id.RegMainText, "field 'mWelcomeTitle'", TextView.class);
    target.mTitleTextView = Utils.castView(Utils.findRequiredView(source, R.id.PPHeaderTextView, "field 'mTitleTextView'"), R.id.PPHeaderTextView, "field 'mTitleTextView'", TextView.class);
    target.mTermsPrivacyTextView = Utils.castView(Utils.findRequiredView(source, R.id.RegTermsPrivacy, "field 'mTermsPrivacyTextView'"), R.id.RegTermsPrivacy, "field 'mTermsPrivacyTextView'", TextView.class);
    target.mPreviousBtn = Utils.castView(Utils.findRequiredView(source, R.id.PPPreviousBtn, "field 'mPreviousBtn'"), R.id.PPPreviousBtn, "field 'mPreviousBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.FlagFrameLayout, "field 'mFlagContainer' and method 'onClickCountryFlag'");
    target.mFlagContainer = Utils.castView(view, R.id.FlagFrameLayout, "field 'mFlagContainer'", ViewGroup.class);
    flagContainerView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // open the country picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCountryFlag();
      }
    });
    target.mFlagImageView = Utils.castView(Utils.findRequiredView(source, R.id.RegFlagImageView, "field 'mFlagImageView'"), R.id.RegFlagImageView, "field 'mFlagImageView'", ImageView.class);
    target.mProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.PPRegProgressBar, "field 'mProgressBar'"), R.id.PPRegProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mScrollView = Utils.castView(Utils.findRequiredView(source, R.id.PPScrollView, "field 'mScrollView'"), R.id.PPScrollView, "field 'mScrollView'", ScrollView.class);
    target.mStepper = Utils.castView(Utils.findRequiredView(source, R.id.PPRegStepper, "field 'mStepper'"), R.id.PPRegStepper, "field 'mStepper'", ViewGroup.class);
    // The next button has no fragment field; it is looked up only for its listeners, and the
    // TextView cast relies on Button being a TextView subclass.
    view = Utils.findRequiredView(source, R.id.PPNextBtn, "method 'confirmNumber' and method 'onEditorAction'");
    confirmNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmNumber();
      }
    });
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Routes to the same fragment handler as the number field, so an editor action from either
        // view is treated alike.
        return target.onEditorAction(actionId);
      }
    });
  }

  @Override
  @CallSuper
  public final void unbind() {
    PPRegisterMobileNumberFragment target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the old view hierarchy be collected while the fragment
    // instance itself lives on.
    target.mMobileNumberContainer = null;
    target.mMobileNumberEditText = null;
    target.mWelcomeTitle = null;
    target.mTitleTextView = null;
    target.mTermsPrivacyTextView = null;
    target.mPreviousBtn = null;
    target.mFlagContainer = null;
    target.mFlagImageView = null;
    target.mProgressBar = null;
    target.mScrollView = null;
    target.mStepper = null;

    ((TextView) mobileNumberEditTextView).setOnEditorActionListener(null);
    mobileNumberEditTextView = null;
    // Listeners are removed before the references are dropped because each anonymous listener
    // holds the fragment.
    flagContainerView.setOnClickListener(null);
    flagContainerView = null;
    confirmNumberView.setOnClickListener(null);
    ((TextView) confirmNumberView).setOnEditorActionListener(null);
    confirmNumberView = null;
  }
}
