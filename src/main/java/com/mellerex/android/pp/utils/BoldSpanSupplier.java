/*
 * Hands out a fresh bold StyleSpan on each call, through the shared INSTANCE, as an Rx Func0
 * supplier.
 */
package com.mellerex.android.pp.utils;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import rx.functions.Func0;

public final class BoldSpanSupplier implements Func0 {
    public static final BoldSpanSupplier INSTANCE = new BoldSpanSupplier();

    @Override
    public StyleSpan call() {
        return new StyleSpan(Typeface.BOLD);
    }
}
