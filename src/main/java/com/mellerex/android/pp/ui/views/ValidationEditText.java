/*
 * Extends the app-compat edit text with a three-valued validation state that shows as an icon at
 * the end edge: NONE shows nothing, VALID and INVALID show their own drawables. The constructor
 * loads the default icons through ButterKnife, lets XML attributes replace them, and reads the
 * starting flags from XML. Every change of state or icon goes through updateCompoundDrawables.
 * When reset-on-change is on, a text watcher sets the state back to NONE after each edit, so a
 * shown result lasts only until the text changes.
 */
package com.mellerex.android.pp.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.IntDef;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindDrawable;
import butterknife.ButterKnife;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.utils.PPBaseTextWatcher;

public class ValidationEditText extends AppCompatEditText {

    /**
     * Plain int constants checked by the IntDef lint annotation. The constructor passes the XML
     * validationState integer straight to setValidationState, so XML values must use these same
     * numbers.
     */
    @IntDef({ValidationState.NONE, ValidationState.VALID, ValidationState.INVALID})
    public @interface ValidationState {
        int NONE = 0;
        int VALID = 1;
        int INVALID = 2;
    }

    /**
     * One watcher instance is kept so that the same object can be added and later removed by
     * setResetValidationOnTextChange.
     */
    public final TextWatcher resetValidationWatcher = new ResetValidationTextWatcher();

    @BindDrawable(R.drawable.ic_material_check_circle)
    public Drawable validDrawable;
    @BindDrawable(R.drawable.ic_material_error)
    public Drawable invalidDrawable;

    /**
     * Starts at the Java default false; the setter compares against this, so enabling always
     * starts from "no watcher attached".
     */
    public boolean resetValidationOnTextChange;
    /**
     * Starts at the Java default 0, which is NONE, before the constructor applies XML.
     */
    @ValidationState
    public int validationState;

    public ValidationEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ValidationEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, android.R.attr.editTextStyle);

        // Fills validDrawable and invalidDrawable with the default icons first, so the attribute
        // reads below can replace them; binding after the TypedArray would overwrite the XML
        // choices.
        ButterKnife.bind(this, this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ValidationEditText, android.R.attr.editTextStyle, 0);
        if (ta.hasValue(R.styleable.ValidationEditText_validDrawable)) {
            validDrawable = ta.getDrawable(R.styleable.ValidationEditText_validDrawable);
        }
        if (ta.hasValue(R.styleable.ValidationEditText_invalidDrawable)) {
            invalidDrawable = ta.getDrawable(R.styleable.ValidationEditText_invalidDrawable);
        }
        // Both setters return early when the value equals the field default, so with no attributes
        // (false, NONE) no watcher is added and the drawables are not touched; only an XML VALID
        // or INVALID shows an icon at inflation.
        setResetValidationOnTextChange(ta.getBoolean(R.styleable.ValidationEditText_resetValidationOnTextChange, false));
        setValidationState(ta.getInt(R.styleable.ValidationEditText_validationState, ValidationState.NONE));

        ta.recycle();
    }

    @ValidationState
    public int getValidationState() {
        return validationState;
    }

    /**
     * Sets the validation state and update the visuals accordingly
     *
     * @param validationState Expected {@link ValidationState}
     */
    public void setValidationState(@ValidationState int validationState) {
        // Repeated calls with the same state skip the redraw, so the reset watcher firing on every
        // keystroke does no work once the state is already NONE.
        if (this.validationState != validationState) {
            this.validationState = validationState;
            updateCompoundDrawables();
        }
    }

    /**
     * Sets whether we should reset the validationState to {@link ValidationState#NONE} whenever
     * the edit text content changes.
     *
     * @param resetValidationOnTextChange If true we reset the validation state of the EditText on
     *                                    text change.
     */
    public void setResetValidationOnTextChange(boolean resetValidationOnTextChange) {
        // The equality guard keeps the watcher from being added twice, or removed when it was
        // never added.
        if (resetValidationOnTextChange != this.resetValidationOnTextChange) {
            this.resetValidationOnTextChange = resetValidationOnTextChange;
            if (resetValidationOnTextChange) {
                addTextChangedListener(resetValidationWatcher);
            } else {
                removeTextChangedListener(resetValidationWatcher);
            }
        }
    }

    /**
     * getCompoundDrawablesRelative returns start, top, end, bottom. The other three are passed
     * back unchanged, so only the end slot is replaced. For NONE, end stays null and any earlier
     * icon is cleared. Intrinsic bounds size the icon from its own dimensions.
     */
    public final void updateCompoundDrawables() {
        Drawable end = null;
        if (validationState == ValidationState.INVALID) {
            end = invalidDrawable;
        } else if (validationState == ValidationState.VALID) {
            end = validDrawable;
        }
        final Drawable[] compoundDrawablesRelative = getCompoundDrawablesRelative();
        setCompoundDrawablesRelativeWithIntrinsicBounds(compoundDrawablesRelative[0], compoundDrawablesRelative[1], end, compoundDrawablesRelative[3]);
    }

    /**
     * Set the drawable displayed when the validationState is {@link ValidationState#VALID}
     *
     * @param validDrawable New valid drawable
     */
    public void setValidDrawable(Drawable validDrawable) {
        // Redraws even when the current state does not show this icon; updateCompoundDrawables
        // picks the icon by state, so the call has no visible effect then.
        this.validDrawable = validDrawable;
        updateCompoundDrawables();
    }

    /**
     * Set the drawable displayed when the validationState is {@link ValidationState#INVALID}
     *
     * @param invalidDrawable New invalid drawable
     */
    public void setInvalidDrawable(Drawable invalidDrawable) {
        this.invalidDrawable = invalidDrawable;
        updateCompoundDrawables();
    }

    public final class ResetValidationTextWatcher extends PPBaseTextWatcher {
        @Override
        public final void afterTextChanged(Editable s) {
            // Runs after every edit, including setText calls from code, so setting the text
            // programmatically also clears a shown result.
            setValidationState(ValidationState.NONE);
        }
    }

}
