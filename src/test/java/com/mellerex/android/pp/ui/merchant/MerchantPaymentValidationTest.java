/*
 * Checks that MerchantViewModel.validateAmount accepts only money amounts within the recipient's
 * minimum and maximum, and that PPUIReferenceHolder.validate applies a reference definition's
 * required, length and pattern rules. Amount failures reach the test through a proxied listener
 * that records each shown message in order. Reference failures are read back from the
 * TextInputLayout that wraps the field.
 */
package com.mellerex.android.pp.ui.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;

import com.google.android.material.textfield.TextInputLayout;
import com.mellerex.android.pp.R;
import com.mellerex.android.pp.eo.model.PPRecipient;
import com.mellerex.android.pp.eo.model.PPReferenceDefinition;
import com.mellerex.android.pp.ui.views.ValidationEditText;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Before a merchant is paid, the amount must be a money amount within the merchant's limits and
 * each reference must meet its definition; a failing check shows its message instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MerchantPaymentValidationTest {

    /**
     * Wrapped in the app theme because the reference test builds a TextInputLayout, a Material
     * widget that reads its attributes from the theme.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    /**
     * Each showValidationError message in call order, so index 0 is the first failing input of a
     * test.
     */
    private final List<String> shownErrors = new ArrayList<>();
    private MerchantViewModel viewModel;

    @Before
    public void setUp() {
        // The view model's other collaborators stay null; validateAmount runs here with only the
        // listener and recipient set below.
        viewModel = new MerchantViewModel(MerchantViewModel.Mode.NORMAL, null, null, null, null, context);
        // A dynamic proxy implements the whole listener interface, so a test needs no hand-written
        // class; every method other than showValidationError does nothing and returns null.
        viewModel.listener = (MerchantViewModel.ViewModelListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{MerchantViewModel.ViewModelListener.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("showValidationError")) {
                        // Only the second argument, the message text, is kept.
                        shownErrors.add((String) args[1]);
                    }
                    return null;
                });
        PPRecipient recipient = new PPRecipient();
        // Limits 5 to 100 with a "$" symbol; all three values appear in the formatted limit
        // message checked below.
        recipient.PaymentMin = 5;
        recipient.PaymentMax = 100;
        recipient.CurrencySymbol = "$";
        viewModel.recipient = recipient;
    }

    @Test
    public void amountMustBeWithinTheMerchantsLimits() {
        // Both bounds pass, so the limits are inclusive: "5" equals the minimum and "100.00" the
        // maximum.
        assertTrue(viewModel.validateAmount("5"));
        assertTrue(viewModel.validateAmount("100.00"));
        // 4.99 is below 5 and 100.01 above 100; each failure adds one message, giving the count of
        // 2.
        assertFalse(viewModel.validateAmount("4.99"));
        assertFalse(viewModel.validateAmount("100.01"));
        assertEquals(2, shownErrors.size());
        // The first failure, 4.99, is reported with the message that carries the symbol and both
        // limits.
        assertEquals(context.getString(R.string.mrch_pay_amount_error_with_min, "$", 5, 100), shownErrors.get(0));
    }

    @Test
    public void amountMustBeAMoneyAmount() {
        // Three decimal places, a letter in place of a digit, and an empty string all fail as
        // malformed amounts, and the first reports the plain format message rather than the limits
        // one.
        assertFalse(viewModel.validateAmount("12.345"));
        assertFalse(viewModel.validateAmount("1O"));
        assertFalse(viewModel.validateAmount(""));
        assertEquals(context.getString(R.string.mrch_pay_amount_error), shownErrors.get(0));
    }

    @Test
    public void referenceMustMeetItsDefinition() {
        // Required free-text reference of 3 to 6 characters that must match one or more digits,
        // with its own failure message.
        PPReferenceDefinition definition = new PPReferenceDefinition();
        definition.Id = 1L;
        definition.Label = "Account";
        definition.IsRequired = true;
        definition.ContainsMultipleChoices = false;
        definition.MinLength = 3;
        definition.MaxLength = 6;
        definition.ValidationRegex = "\\d+";
        definition.ValidationMessage = "Digits only";
        // The holder validates the field's text and puts any error on the surrounding layout.
        ValidationEditText editText = new ValidationEditText(context, null);
        TextInputLayout layout = new TextInputLayout(context);
        layout.addView(editText);
        PPUIReferenceHolder holder = new PPUIReferenceHolder(context, layout, editText,
                new ViewReferenceDefinition(null, definition));

        // An empty required field fails first, and the message names the definition's label.
        assertFalse(holder.validate());
        assertEquals(context.getString(R.string.reference_error_required, "Account"), layout.getError().toString());
        // "12" has 2 characters, fewer than the minimum of 3.
        editText.setText("12");
        assertFalse(holder.validate());
        // "1234567" has 7 characters, more than the maximum of 6.
        editText.setText("1234567");
        assertFalse(holder.validate());
        // "12a4" has an allowed length of 4 but fails the pattern, so the definition's own
        // validation message is shown.
        editText.setText("12a4");
        assertFalse(holder.validate());
        assertEquals("Digits only", layout.getError().toString());
        // "1234" meets every rule, and getValue returns the text as typed.
        editText.setText("1234");
        assertTrue(holder.validate());
        assertEquals("1234", holder.getValue());
    }
}
