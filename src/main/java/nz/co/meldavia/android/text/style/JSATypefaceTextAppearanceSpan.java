package nz.co.meldavia.android.text.style;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TextAppearanceSpan;

import nz.co.meldavia.android.R;
import nz.co.meldavia.android.util.JSALogUtil;
import nz.co.meldavia.android.widget.JSAFontCache;

/**
 * TextAppearanceSpan that also applies the font asset named by the appearance's fontAsset
 * attribute, the font JSAFontTextView uses. The font comes from the application when it is a
 * {@link JSAFontCache}, otherwise from the assets; without one the appearance's own typeface stays.
 */
public class JSATypefaceTextAppearanceSpan extends TextAppearanceSpan {

    public final Typeface typeface;

    public JSATypefaceTextAppearanceSpan(Context context, int appearance) {
        super(context, appearance);
        TypedArray a = context.obtainStyledAttributes(appearance, R.styleable.JSAFontTextView);
        String assetName = a.getString(R.styleable.JSAFontTextView_fontAsset);
        a.recycle();
        Typeface font = null;
        if (assetName != null) {
            try {
                Context applicationContext = context.getApplicationContext();
                font = applicationContext instanceof JSAFontCache
                        ? ((JSAFontCache) applicationContext).getTypeface(assetName)
                        : Typeface.createFromAsset(context.getAssets(), assetName);
            } catch (Exception e) {
                JSALogUtil.logError("error loading font for " + getClass().getSimpleName() + ": " + assetName, e);
            }
        }
        typeface = font;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        super.updateMeasureState(paint);
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
    }
}
