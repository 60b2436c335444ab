/*
 * Applies a font to a button from the same font asset attribute that JSAFontTextView reads. The
 * typeface comes from the application when the application implements JSAFontCache, and otherwise
 * is parsed from the assets. If loading throws, the error is logged and the default typeface
 * stays.
 */
package nz.co.meldavia.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import nz.co.meldavia.android.R;
import nz.co.meldavia.android.util.JSALogUtil;

public class JSAFontButton extends AppCompatButton {

    public JSAFontButton(final Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JSAFontTextView);

        String assetName = a.getString(4);

        a.recycle();

        // Without an asset name, or in the layout editor preview, the button keeps its default
        // typeface.
        if (assetName == null || isInEditMode()) return;

        Context applicationContext = context.getApplicationContext();

        try {
            Typeface typeface;
            if (applicationContext instanceof JSAFontCache) {
                typeface = ((JSAFontCache) applicationContext).getTypeface(assetName);
            } else {
                typeface = Typeface.createFromAsset(
                        context.getAssets(),
                        assetName);
            }

            // The cache may return null, and then the current typeface is left as it is.
            if (typeface != null)
                setTypeface(typeface);

        } catch (Exception e) {
            JSALogUtil.logError("error assigning font to " + getClass().getSimpleName() + ": " + assetName, e);
        }
    }

}
