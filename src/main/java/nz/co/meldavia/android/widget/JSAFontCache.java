package nz.co.meldavia.android.widget;

import android.graphics.Typeface;

import androidx.annotation.Nullable;

/**
 * <p> Interface to put on {@link android.app.Application} subclass when using JSA font widgets,
 * so we can fetch cached fonts to avoid repeated parsing of font file.</p>
 */
public interface JSAFontCache {

    /**
     * May return null, in which case the widgets keep their default typeface.
     */
    @Nullable
    public Typeface getTypeface(String assetName);

}
