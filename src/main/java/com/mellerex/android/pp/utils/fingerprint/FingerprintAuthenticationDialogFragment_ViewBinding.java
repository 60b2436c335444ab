/*
 * Connects a FingerprintAuthenticationDialogFragment to its inflated layout. The constructor looks
 * up each required view by id and casts it to its field's type. It resolves the three colors from
 * the view's context and wires the cancel and never-ask-again buttons to the fragment's click
 * handlers. unbind reverses this by nulling the view fields and removing both click listeners, and
 * it works only once.
 */
package com.mellerex.android.pp.utils.fingerprint;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellerex.android.pp.R;

public class FingerprintAuthenticationDialogFragment_ViewBinding implements Unbinder {
  public FingerprintAuthenticationDialogFragment target;

  public View cancelButtonView;

  public View neverAskAgainButtonView;

  /**
   * findRequiredView throws, naming the field, when an id is missing from the layout, and castView
   * throws when the view has the wrong type, so the layout and fields must stay in sync.
   */
  @UiThread
  public FingerprintAuthenticationDialogFragment_ViewBinding(FingerprintAuthenticationDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.description = Utils.castView(Utils.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
    target.buttonContainer = Utils.castView(Utils.findRequiredView(source, R.id.buttonContainer, "field 'buttonContainer'"), R.id.buttonContainer, "field 'buttonContainer'", ViewGroup.class);
    // The button view is kept separately so unbind can still detach its listener after the
    // fragment field is cleared.
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onClickFallback'");
    target.cancelButton = Utils.castView(view, R.id.cancel_button, "field 'cancelButton'", Button.class);
    cancelButtonView = view;
    // The debouncing listener ignores further clicks until the main thread processes its reset, so
    // a rapid double tap runs onClickFallback only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFallback();
      }
    });
    view = Utils.findRequiredView(source, R.id.never_ask_again_button, "field 'neverAskAgainButton' and method 'onClickNeverAskAgain'");
    target.neverAskAgainButton = Utils.castView(view, R.id.never_ask_again_button, "field 'neverAskAgainButton'", Button.class);
    neverAskAgainButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNeverAskAgain();
      }
    });
    target.buttonDivider = Utils.findRequiredView(source, R.id.buttonDivider, "field 'buttonDivider'");
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.icon = Utils.castView(Utils.findRequiredView(source, R.id.fingerprint_icon, "field 'icon'"), R.id.fingerprint_icon, "field 'icon'", ImageView.class);
    target.status = Utils.castView(Utils.findRequiredView(source, R.id.fingerprint_status, "field 'status'"), R.id.fingerprint_status, "field 'status'", TextView.class);
    // Colors come from the layout's context, so its theme and configuration decide the values;
    // they are plain ints and unbind leaves them set.
    Context context = source.getContext();
    target.fingerprintSuccessColor = ContextCompat.getColor(context, R.color.fingerprint_success);
    target.fingerprintWarningColor = ContextCompat.getColor(context, R.color.fingerprint_warning);
    target.fingerprintHintColor = ContextCompat.getColor(context, R.color.fingerprint_hint);
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerprintAuthenticationDialogFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
    target.buttonContainer = null;
    target.cancelButton = null;
    target.neverAskAgainButton = null;
    target.buttonDivider = null;
    target.title = null;
    target.icon = null;
    target.status = null;

    // Listeners are removed from the kept views because the button fields were already nulled
    // above.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    neverAskAgainButtonView.setOnClickListener(null);
    neverAskAgainButtonView = null;
  }
}
