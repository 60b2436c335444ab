/*
 * Pairs one payment reference field's edit text and layout with its ViewReferenceDefinition, so
 * callers can read and check what the user entered. getValue turns the text into the value to
 * send: for choice fields it maps the shown label to that choice's Value, otherwise it returns the
 * raw text. validate applies the definition's rules in order and, on the first failure, shows a
 * message through showError and stops.
 */
package com.mellerex.android.pp.ui.merchant;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.mellerex.android.pp.R;
import com.mellerex.android.pp.eo.model.PPMultiChoiceData;
import com.mellerex.android.pp.ui.views.ValidationEditText;
import com.mellerex.android.pp.utils.UIUtils;

/**
 * Class that wraps a EditText with the field data for the Payment References
 */
public class PPUIReferenceHolder {

	public Context context;
	public ViewReferenceDefinition definition;
	public ValidationEditText editText;
	public TextInputLayout inputLayout;

	public PPUIReferenceHolder(Context context, TextInputLayout textInputLayout, ValidationEditText editText,
	                           ViewReferenceDefinition definition) {
		this.context = context;
		inputLayout = textInputLayout;
		this.editText = editText;
		this.definition = definition;
	}

	/**
	 * For choice fields the last choice whose Label equals the text wins; if none matches, the
	 * last choice flagged IsDefault is used; if neither exists the result is null. Example: text
	 * "Weekly" with no matching label and no default gives null.
	 */
	@Nullable
	public final String getValue() {
		if (definition.containsMultipleChoices) {
			final String text = getText();
			PPMultiChoiceData selectedChoice = null;
			for (PPMultiChoiceData choice : definition.multipleChoiceValues) {
				if (choice.Label.equals(text)) {
					selectedChoice = choice;
				}
			}

			if (selectedChoice == null) {
				for (PPMultiChoiceData choice : definition.multipleChoiceValues) {
					if (choice.IsDefault) {
						selectedChoice = choice;
					}
				}
			}

			if (selectedChoice == null) {
				return null;
			}
			return selectedChoice.Value;
		}
		return getText();
	}

	public final void showError(String message) {
		editText.clearFocus();

		// Padding is saved before the error is set and put back after, so any padding change made
		// while showing the error is undone; focus is then requested so the field with the error
		// is brought forward.
		int paddingBottom = editText.getPaddingBottom();
		int paddingTop = editText.getPaddingTop();
		int paddingRight = editText.getPaddingRight();
		int paddingLeft = editText.getPaddingLeft();

    UIUtils.setValidationError(message, editText, inputLayout);

		editText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		editText.requestFocus();
	}

  /**
   * Validates the value entered by the user by comparing it to what is required
	 *
	 * @return true if the value is valid
	 */
	public final boolean validate() {
    if (definition.containsMultipleChoices) {
      if (definition.required && getValue() == null) {
        showError(String.format(getString(R.string.reference_error_choose), definition.label));
        return false;
      }
    } else {
      String data = getText();
      // Checks stop at the first failure in this order: empty optional field passes, required but
      // empty, too short, too long, then the regex. Example: minLength 3 and text "ab" fails as
      // too short before the regex is tried.
      if (!definition.required && data.length() <= 0) {
			// The field is not required, but it's also empty? That's fine.
			return true;
		}

			if (definition.required && data.length() == 0) {
        // Add required field empty error
        showError(String.format(getString(R.string.reference_error_required), definition.label));
        return false;
      }

			if (data.length() < definition.minLength) {
        // Add field too short error
        showError(String.format(getString(R.string.reference_error_too_short), definition.minLength, definition.label));
        return false;
      }

			if (data.length() > definition.maxLength) {
        // Add field too long error
        showError(String.format(getString(R.string.reference_error_too_long), definition.maxLength, definition.label));
        return false;
      }

			if (definition.validationRegex != null) {
        // String.matches needs the whole text to match the pattern, not just a part of it.
        if (!data.matches(definition.validationRegex)) {
          showError(definition.validationMessage);
          return false;
        }
      }
    }

		return true;
	}

	public final String getText() {
		return editText.getText().toString();
	}

	public final String getString(int stringResId) {
		return context.getString(stringResId);
	}

}
