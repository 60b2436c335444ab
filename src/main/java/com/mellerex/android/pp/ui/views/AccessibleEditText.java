package com.mellerex.android.pp.ui.views;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * An EditText that handles the accessibility set-text action by replacing the text
 * and moving the cursor to the end.
 */
public class AccessibleEditText extends ValidationEditText {

  public AccessibleEditText(Context context, AttributeSet attrs) {
    // Uses the platform editTextStyle default, so it styles like a plain EditText.
    super(context, attrs, android.R.attr.editTextStyle);
  }

  @Override
  public final boolean performAccessibilityAction(int action, Bundle arguments) {
    switch (action) {
      case AccessibilityNodeInfo.ACTION_SET_TEXT:
        // A missing argument bundle gives null text instead of failing.
        CharSequence text = (arguments != null) ? arguments.getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE) : null;
        setText(text);

        // Set the cursor location to the end.
        String finalValue = getText().toString();
        // With empty text the cursor is left as is. The action reports success even then.
        if (finalValue.length() > 0) {
          setSelection(finalValue.length());
        }
        return true;

      default:
        return super.performAccessibilityAction(action, arguments);
    }
  }
}
