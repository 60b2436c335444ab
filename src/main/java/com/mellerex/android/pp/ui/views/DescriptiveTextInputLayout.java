/*
 * Adds a description text view under a Material TextInputLayout field, shown while no error text
 * is set. setDescription, setError and setErrorEnabled share the stored description and errorText,
 * and each one reconciles the description view's visibility: a non-empty error hides it, and
 * clearing the error brings it back.
 */
package com.mellerex.android.pp.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.mellerex.android.pp.R;

/**
 * A TextInputLayout that shows a description below the field while no error is shown
 */
public final  class DescriptiveTextInputLayout extends TextInputLayout {
  public final TextView descriptionView;
  @Nullable
  public CharSequence description;
  @Nullable
  public CharSequence errorText;

  public DescriptiveTextInputLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs, 0);

    // Inflated with this layout as parent for its layout params but not attached, then added by
    // addView as a child of this layout.
    descriptionView = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_text_description, this, false);
    addView(descriptionView);

    final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DescriptiveTextInputLayout, 0, 0);
    String description = ta.getString(0);

    ta.recycle();
    // Runs after descriptionView exists and while errorText is still null, so the description is
    // shown or hidden at once.
    setDescription(description);
  }

  public void setDescription(@Nullable CharSequence description) {
    this.description = description;
    // While an error is stored, the new description is only saved and the view is left as the
    // error set it.
    if (!TextUtils.isEmpty(errorText)) return;
    if (TextUtils.isEmpty(description)) {
      descriptionView.setVisibility(View.GONE);
    } else {
      descriptionView.setText(description);
      descriptionView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void setError(@Nullable CharSequence errorText) {
    this.errorText = errorText;
    super.setError(errorText);
    // Clearing the error while a description exists shows the description and turns error display
    // off. The nested setErrorEnabled(false) does nothing more, because errorText is already
    // empty.
    if (TextUtils.isEmpty(errorText) && !TextUtils.isEmpty(description)) {
      descriptionView.setVisibility(View.VISIBLE);
      setErrorEnabled(false);
    }
  }

  @Override
  public void setErrorEnabled(boolean enabled) {
    super.setErrorEnabled(enabled);
    // Acts only while an error text is stored: enabling hides the description, and disabling
    // clears the error through setError(null).
    if (!TextUtils.isEmpty(errorText)) {
      if (enabled) {
        descriptionView.setVisibility(View.GONE);
      } else {
        setError(null);
      }
    }
  }

  @Nullable
  public CharSequence getDescription() {
    return description;
  }
}
