/*
 * TextWatcher that keeps an EditText holding a money amount whose digits fill in from the right.
 * After each edit, afterTextChanged strips out non-digits and pads the result to three digits. It
 * then puts a decimal point before the last two digits and rewrites the text as prefix plus a
 * US-format amount, with the prefix drawn half size and raised. beforeTextChanged records the
 * cursor's distance from the end so it can be put back afterwards, and it turns deleting a
 * separator into deleting the digit before it. A zero amount is drawn in the hint colour.
 */
package com.mellerex.android.pp.ui.merchant;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.MetricAffectingSpan;
import android.widget.EditText;

import com.mellerex.android.pp.utils.PPAmountUtil;
import com.mellerex.android.pp.utils.PPBaseTextWatcher;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Locale;

class FillFromRightTextFormatter extends PPBaseTextWatcher {
    public final EditText editText;
    public final ColorStateList textColors;
    public final String prefix;
    public final String zeroText;

    /**
     * Cursor distance from the end of the text, taken before the edit; it is used to place the
     * cursor again after reformatting changes the length.
     */
    public int selectionFromEnd;
    /**
     * Index of a character to delete after a separator was removed; -1 means no such deletion is
     * pending.
     */
    public int pendingDeletePosition = -1;

    public FillFromRightTextFormatter(EditText et, String symbol) {
        editText = et;
        textColors = et.getTextColors();
        prefix = symbol;
        // Formatted zero, such as the prefix plus "0.00", which afterTextChanged compares against
        // to pick the hint colour.
        zeroText = formatAmount(BigDecimal.ZERO).toString();
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        selectionFromEnd = s.length() - editText.getSelectionStart();
        // One character removed and none added counts as a delete key press. If that character is
        // not a digit, the digit before it is marked instead; deleting the "," in "$1,234.56"
        // marks index 1, the "1".
        boolean isDeleteKey = count == 1 && after == 0;
        pendingDeletePosition = isDeleteKey
                && s.subSequence(start, start + count).toString().matches("[^0-9]")
                ? start - 1
                : -1;
    }

    @Override public void afterTextChanged(Editable s) {
        if (pendingDeletePosition >= 0) {
            // The replace fires this watcher again. That nested pass deletes a digit, so it
            // formats normally, and returning here avoids a second format pass on the outer call.
            s.replace(pendingDeletePosition, pendingDeletePosition + 1, "");
            return;
        }

        String strText = s.toString().replaceAll("[^0-9]", "");
        //fill left to have 3 digit, and add separator before the rightest two to make up cent
        StringBuilder amtString = new StringBuilder(strText);
        if (amtString.length() < 3) {
            // Left-pads with zeros to three digits, so "5" becomes "005" and then "0.05", and "12"
            // becomes "012" and then "0.12".
            amtString.insert(0, TextUtils.join("", Collections.nCopies(3 - amtString.length(), "0")));
        }
        // Inserts the point before the last two digits: "12345" becomes "123.45", so every digit
        // typed moves the existing ones one place left.
        amtString.insert(amtString.length() - 2, ".");
        BigDecimal value = new BigDecimal(amtString.toString());
        CharSequence formatted = formatAmount(value);

        //to only reformat when text changed
        if (!s.toString().equals(formatted.toString())) {
            InputFilter[] filters = s.getFilters();
            // Filters are removed during the rewrite so that filters such as a length limit cannot
            // reject or cut the formatted text, and they are restored afterwards.
            s.setFilters(new InputFilter[0]);
            s.replace(0, s.length(), formatted);
            s.setFilters(filters);

            // Cursor kept at the same distance from the end, but never inside the prefix. With
            // prefix "$" and selectionFromEnd 0 it sits at the end; a large distance clamps to
            // index 1.
            int selectionPos = Math.max(prefix.length(), editText.length() - selectionFromEnd);
            editText.setSelection(selectionPos);
        }

        editText.setTextColor(editText.getHintTextColors());
        editText.setTextColor(s.toString().equals(zeroText) ? editText.getHintTextColors() : textColors);
    }

    public CharSequence formatAmount(BigDecimal value) {
        CharSequence valueText = PPAmountUtil.formatAmount(Locale.US, value, true);
        String string = this.prefix + valueText;
        SpannableString formatted = new SpannableString(string);
        // Only the prefix characters get the raised span, so the amount digits keep the normal
        // size.
        formatted.setSpan(new RaisedPrefixSpan(), 0, this.prefix.length(), 0);
        return formatted;
    }

    public static class RaisedPrefixSpan extends MetricAffectingSpan {
        @Override public void updateMeasureState(TextPaint paint) {
            // Measurement applies the same size change as drawing, so the laid-out width matches
            // what is drawn.
            updateDrawState(paint);
        }

        @Override public void updateDrawState(TextPaint tp) {
            // Halves the text size and then lifts the baseline by half the new size plus half the
            // descent; a 40px size becomes 20px, and with a 5px descent the shift drops by
            // (int)(10 + 2.5) = 12.
            tp.setTextSize(tp.getTextSize() * 0.5f);
            tp.baselineShift -= (int) (tp.getTextSize() / 2.0f + tp.descent() / 2.0f);
        }
    }
}
