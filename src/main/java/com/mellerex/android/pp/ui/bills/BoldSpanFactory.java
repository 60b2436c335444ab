/*
 * Supplies bold spans as an Rx Func0, reached through two shared static instances, so each caller
 * gets a fresh span object to attach.
 */
package com.mellerex.android.pp.ui.bills;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import rx.functions.Func0;

/**
 * Returns a new StyleSpan each call. Both kinds give the same span.
 */
public final class BoldSpanFactory implements Func0 {
    /**
     * Stored and switched on, but it never changes the outcome.
     */
    public final int kind;
    public static final BoldSpanFactory boldSpanFactory = new BoldSpanFactory(0);
    public static final BoldSpanFactory alternateBoldSpanFactory = new BoldSpanFactory(1);

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return new StyleSpan(Typeface.BOLD);
            default:
                return new StyleSpan(Typeface.BOLD);
        }
    }

    /**
     * Public, so further instances can be made besides the two statics.
     */
    public BoldSpanFactory(int i) {
        this.kind = i;
    }
}
