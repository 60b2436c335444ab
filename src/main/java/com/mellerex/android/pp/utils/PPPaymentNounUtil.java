/*
 * Supplies the word used for a payment: the recipient's label noun when there is one, otherwise
 * the default string resource. It can also substitute that word into a format string resource.
 */
package com.mellerex.android.pp.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.eo.model.PPRecipient;

public class PPPaymentNounUtil {
    @NonNull
    public static String formatWithLowerCaseNoun(@NonNull Context context,
            @NonNull PPRecipient recipient, @StringRes int id) {
        // Lowercases with the default locale, so "Donation" becomes "donation" before
        // String.format places it into the resource text.
        String recipientPaymentNoun = getPaymentNoun(context, recipient).toLowerCase();
        return String.format(context.getString(id), recipientPaymentNoun);
    }

    @NonNull
    public static String formatWithNoun(@NonNull Context context,
            @NonNull PPRecipient recipient, @StringRes int id) {
        String recipientPaymentNoun = getPaymentNoun(context, recipient);
        return String.format(context.getString(id), recipientPaymentNoun);
    }

    @NonNull
    public static String getPaymentNoun(@NonNull Context context, @Nullable PPRecipient recipient) {
        String recipientPaymentNoun;
        // A null recipient, a missing label or a label without a noun each fall back to the
        // default noun.
        if (recipient != null && recipient.hasPaymentLabel() && recipient.getPaymentLabel().hasNoun()) {
            recipientPaymentNoun = recipient.getPaymentLabel().getNoun();
        }
        else {
            recipientPaymentNoun = context.getString(R.string.default_payment_noun);
        }
        return recipientPaymentNoun;
    }
}
