package com.mellerex.android.pp.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Func0;

/**
 * Formats a simple markdown syntax into an Android Spannable.
 * Currently only ** bold ** is supported.
 */
public final class MarkdownFormatter {

    /**
     * Bold character sequence pattern.
     */
    public static final Pattern BOLD_PATTERN = Pattern.compile("(\\*\\*)(.*?)\\1");

    /**
     * Utility class constructor. Do not instantiate.
     */
    public MarkdownFormatter() {
        // Always throws, so the class is used only through its static methods.
        throw new AssertionError("Non-instantiable.");
    }

    /**
     * The supplier is called once per match, so each bold run gets whatever object it returns. A
     * match needs "**" on both sides, and "." does not cross newlines, so bold never spans lines.
     */
    public static CharSequence formatWithSpan(String string, Func0<?> boldSpanSupplier) {
        // Turn escaped newlines into real ones
        String result = string.replace("\\n", "\n");
        // This early out prevents unneeded regex processing.
        if (!result.toString().contains("**")) {
            // Text with no "**" comes back as a plain String with no spans.
            return result;
        }
        final SpannableStringBuilder sb = new SpannableStringBuilder();

        // split string with regular expression: **Cost:** $5.00<br/>
        final Matcher matcher = BOLD_PATTERN.matcher(result);
        int currentIndex = 0;
        while (matcher.find()) {
            int startPosition = matcher.start();
            sb.append(result.substring(currentIndex, startPosition)); // plaintext

            // append the replaced part with a style
            int spanStartPosition = sb.length();
            // Strips the two-character markers, so "**Cost:** $5.00" gives a bold "Cost:" followed
            // by " $5.00".
            sb.append(result.substring(startPosition + 2, matcher.end() - 2));
            sb.setSpan(boldSpanSupplier.call(), spanStartPosition, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // An unpaired "**" after the last match stays in the output as literal text.
            currentIndex = matcher.end();
        }
        // append any remainder of the string
        sb.append(result.substring(currentIndex));
        return sb;
    }

    /**
     * Format a string using a simple markdown syntax.
     *
     * @param string the markdown string to be rendered
     * @return the resulting spannable string
     */
    public static CharSequence format(String string) {
        return formatWithSpan(string, BoldSpanSupplier.INSTANCE);
    }
}
