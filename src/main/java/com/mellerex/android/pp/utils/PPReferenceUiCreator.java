/*
 * Builds the input field for one payment reference from a ViewReferenceDefinition and wraps it in
 * a PPUIReferenceHolder. Choice definitions get a field that refuses typing and opens a value list
 * on click, with a prompt shown while no key is set. Length, input type and an optional regex
 * filter come from the definition. Definitions that are not visible leave the field disabled and
 * untappable.
 */
package com.mellerex.android.pp.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.mellerex.android.pp.R;
import com.mellerex.android.pp.adapters.OptionalReferenceChoiceAdapter;
import com.mellerex.android.pp.adapters.ReferenceChoiceAdapter;
import com.mellerex.android.pp.ui.merchant.PPUIReferenceHolder;
import com.mellerex.android.pp.ui.merchant.ViewReferenceDefinition;
import com.mellerex.android.pp.ui.views.ValidationEditText;

import java.util.ArrayList;

public class PPReferenceUiCreator {

    @Nullable
    public static PPUIReferenceHolder createReferenceView(ViewReferenceDefinition def, Context context,
            LayoutInflater vInflater, ResourceHelper mResHelper,
            TextView.OnEditorActionListener onEditorActionListener) {
        TextInputLayout textInputLayout;

        if (def.containsMultipleChoices) {
            // The layout is inflated without a parent, so the holder's layout still has to be
            // added to a container.
            textInputLayout = (TextInputLayout) vInflater.inflate(R.layout.pp_reference_choice_textview, null);
        } else {
            textInputLayout = (TextInputLayout) vInflater.inflate(R.layout.pp_reference_textview, null);
        }

        // find view
        ValidationEditText validationTextView = textInputLayout.findViewById(R.id.reference_edit_text);
        validationTextView.setText(def.key);
        // Uses the absolute value of the definition id as the view id, so ids -7 and 7 would give
        // the same view id.
        validationTextView.setId((int) Math.abs(def.id));
        final String placeholder = def.placeholder;
        if (placeholder != null) {
            textInputLayout.setHint(placeholder);
        }

        if (def.containsMultipleChoices) {

            final CharSequence promptText = MarkdownFormatter.format(
                    mResHelper.getResourceString(AppResources.PAYMENT_REFERENCE_DROP_DOWN_PROMPT_LABEL));
            // Required fields list only the values. Optional fields use an adapter that also
            // receives the prompt as plain text; toString drops the bold span.
            final ReferenceChoiceAdapter referenceChoiceAdapter = def.required ?
                    new ReferenceChoiceAdapter(context, def.multipleChoiceValues) :
                    new OptionalReferenceChoiceAdapter(context, def.multipleChoiceValues, promptText.toString());

            if (def.key == null) {
                // use prompt text only if the referenceChoice was not already chosen
                validationTextView.setText(promptText); // show only prompt text
            }

            // no typing
            validationTextView.setFocusable(false);
            // Focus is turned off in both modes so a tap never raises the keyboard; the click
            // listener then opens the choice list instead.
            validationTextView.setFocusableInTouchMode(false);
            validationTextView.setOnLongClickListener(new ConsumingLongClickListener());

            // show list of values
            validationTextView.setOnClickListener(new ReferenceDialogClickListener(context, def, referenceChoiceAdapter, validationTextView));
        }

        // add attr to list of filters
        final ArrayList<InputFilter> filters = new ArrayList<>();
        // The filters are installed after the key or prompt text was set, so that earlier text is
        // neither cut nor rejected. Later typing and setText calls are filtered.
        filters.add(new InputFilter.LengthFilter(def.maxLength));
        // The branches below overwrite this value. Only schemas other than LettersOnly and
        // NumbersOnly keep the bare flag, and NumbersOnly loses it.
        validationTextView.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        if (def.validationSchema.equals("LettersOnly")) {
            validationTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        } else if (def.validationSchema.equals("NumbersOnly")) {
            validationTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (def.validationRegex != null) {
            // Each inserted chunk must match validationRegex on its own; the whole text is never
            // checked.
            filters.add(new DefInputFilter(def.validationRegex));
        }
        // convert to array then set editTextFilters
        validationTextView.setFilters(filters.toArray(new InputFilter[filters.size()]));

        // add OnEditorActionListener... Next or Done action
        validationTextView.setOnEditorActionListener(onEditorActionListener);

        // add auto ValidationTextWatcher
        validationTextView.addTextChangedListener(new ErrorClearingTextWatcher(validationTextView, textInputLayout));

        // Runs last, so it overrides the choice wiring above: the click listener is cleared and
        // the text is forced to black, while the field stays in the layout.
        if (!def.visible) {
            // Disable the reference text view i.e. do not allow keyboard to be triggered
            validationTextView.setEnabled(false);
            validationTextView.setFocusable(false);
            validationTextView.setFocusableInTouchMode(false);
            validationTextView.setOnLongClickListener(new ConsumingLongClickListener());
            validationTextView.setTextColor(context.getResources().getColor(android.R.color.black));
            validationTextView.setOnClickListener(null);
        }

        return new PPUIReferenceHolder(context, textInputLayout, validationTextView, def);
    }

    public static class DefInputFilter implements InputFilter {

        public String pattern;

        public DefInputFilter(String pattern) {
            this.pattern = pattern;
        }

        @Override
        public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Only the inserted chunk is tested. With the pattern "[0-9]*", pasting "12a" is
            // dropped whole because an empty string is returned, while returning null keeps the
            // input unchanged.
            String input = source.subSequence(start, end).toString();
            if (!input.matches(pattern)) {
                return "";
            }
            return null;
        }
    }

    public static class ConsumingLongClickListener implements View.OnLongClickListener {
        @Override
        public final boolean onLongClick(View v) {
            // Returning true marks the long press as handled, so the field's own long-press
            // handling does not run.
            return true;  // consume long click event
        }
    }
}
