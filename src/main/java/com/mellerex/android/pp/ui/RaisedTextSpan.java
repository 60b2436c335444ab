package com.mellerex.android.pp.ui;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * This is a simple implementation that allows to render
 * TextView with lower font size and raised baseline.
 */
public class RaisedTextSpan extends MetricAffectingSpan {
    @Override
    public void updateMeasureState(TextPaint p) {
        updateDrawState(p);
    }

    @Override
    public void updateDrawState(TextPaint p) {
        // Halves the size, for example 20 px to 10 px, and lifts the baseline by the new descent
        // plus 5 px.
        final float textSize = p.getTextSize() * 0.5f;
        p.setTextSize(textSize);
        p.baselineShift = p.baselineShift - (int) (p.descent() + textSize / 2);
    }
}
