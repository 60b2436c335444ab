/*
 * Holds a postal code pattern compiled once from an optional regex, or null when no regex is
 * given. Also defines the outcomes OK, EMPTY and INVALID.
 */
package com.mellerex.android.pp.utils;

import androidx.annotation.Nullable;

import java.util.regex.Pattern;

public class PostalCodeValidation {

    public final Pattern pattern;

    public PostalCodeValidation(@Nullable String regex) {
        if (regex != null) {
            this.pattern = Pattern.compile(regex);
        }
        else {
            this.pattern = null;
        }
    }

    public enum PostalCodeValidationResult {
         OK, EMPTY, INVALID
    }
}
