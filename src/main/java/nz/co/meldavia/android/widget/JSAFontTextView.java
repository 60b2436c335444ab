package nz.co.meldavia.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import nz.co.meldavia.android.R;
import nz.co.meldavia.android.util.JSALogUtil;

/**
 * <p>TextView with an optional font attribute, loaded from the assets or from the
 * application when it is a {@link JSAFontCache}.</p>
 *
 * <p>The text is fitted to the available width by scaling it horizontally between the
 * minimum and maximum x scale, and by resizing it between the minimum and maximum size scale
 * of the original text size. All scale attributes are floats with a default of 1.0</p>
 */
public class JSAFontTextView extends AppCompatTextView {
    // Range of the horizontal text scale.
    public float minScaleX = 1.0f;
    /**
     * Never below minScaleX once the constructor has run.
     */
    public float maxScaleX = 1.0f;

    // Range of the text size, relative to the original text size.
    public float minSizeScale = 1.0f;
    public float maxSizeScale = 1.0f;

    // Set when the view size changed, so the text is refitted on the next layout.
    public boolean needsResize;

    /**
     * Text size in pixels before any fitting, and the base for every fitted size. setTextSize
     * updates it and setTextSizePixels does not.
     */
    public float originalTextSize;

    public JSAFontTextView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JSAFontTextView);

        String assetName = a.getString(4);
        // Lower bounds are clamped to at least 0.1 and upper bounds to at least their lower bound,
        // so a range is never inverted. For example, XML values min 0.8 and max 0.5 give the range
        // 0.8 to 0.8.
        minScaleX = Math.max(0.1f, a.getFloat(1, 1.0f));
        maxScaleX = Math.max(minScaleX, a.getFloat(0, 1.0f));
        minSizeScale = Math.max(0.1f, a.getFloat(3, 1.0f));
        maxSizeScale = Math.max(minSizeScale, a.getFloat(2, 1.0f));

        a.recycle();


        if (assetName != null && !isInEditMode()) {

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

                if (typeface != null)
                    setTypeface(typeface);

            } catch (Exception e) {
                JSALogUtil.logError("error assigning font to " + getClass().getSimpleName() + ": " + assetName, e);
            }


        }


        // Read after the typeface is applied, so it holds the size from XML or style.
        originalTextSize = getTextSize();
    }


    /**
     * Measures with a copy of the paint so the view's own paint is unchanged. The width is
     * truncated to whole pixels.
     */
    public final int measureTextWidth(float textSize, float scaleX) {
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(textSize);
        paint.setTextScaleX(scaleX);
        return (int)Layout.getDesiredWidth(getText(), paint);
    }

    /**
     * Fit the text to the given width by adjusting its horizontal scale and its size.
     *
     */
    public final void autoSizeText(final int width, final int height) {
        // If we don't have text or the size hasn't caught up, then cancel.
        if (getText() == null || getText().length() == 0 || height <= 0 || width <= 0)
            return;

        // For example, an original size of 40px with size scales 0.5 and 1.5 gives 20px to 60px.
        float minSize = minSizeScale * originalTextSize;
        float maxSize = originalTextSize * maxSizeScale;

        // If the horizontal scale range is a single value, then no scaling search is needed.
        if (minScaleX == maxScaleX) {
            // With a single x scale the size range is not used at all, and the original size is
            // restored.
            setTextScaleX(minScaleX);
            setTextSizePixels(originalTextSize);
            return;
        }

        // The narrowest the text can get: the smallest size at the smallest x scale.
        int minWidth = measureTextWidth(minSize, minScaleX);

        // If we can't shrink any smaller, then cap out the smallest size and scale of text.
        if (minWidth >= width) {
            setTextScaleX(minScaleX);
            setTextSizePixels(minSize);
            return;
        }

        // If the text fits even at the largest horizontal scale, then use it.
        int width100 = measureTextWidth(originalTextSize, maxScaleX);
        if (width100 <= width) {
            setTextScaleX(maxScaleX);
            setTextSizePixels(originalTextSize);
            return;
        }

        // Check whether the text fits at the original size with the smallest horizontal scale.
        width100 = measureTextWidth(originalTextSize, minScaleX);
        final boolean fits100 = width100 <= width;

        // Keep the original size if it fits, else fall back to the minimum size.
        setTextSizePixels(fits100 ? originalTextSize : minSize);

        float lowerScaleX, upperScaleX;

        // Ten halvings narrow the range to 1/1024 of its span. For example, 0.5 to 1.5 ends within
        // about 0.001. lowerScaleX only ever moves to a scale whose width does not exceed the
        // target.
        lowerScaleX = minScaleX;
        upperScaleX = maxScaleX;

        // Try to find the largest text scale factor that fills the horizontal space.
        for (int i=0; i<10; i++) {
            // Binary search for optimal width.
            final float betweenScaleX = (lowerScaleX + upperScaleX) / 2;
            final int twidth = measureTextWidth(originalTextSize, betweenScaleX);

            // If we match, then we're good to go.
            if (twidth == width) {
                lowerScaleX = betweenScaleX;
                break;
            } else if (twidth < width)
                lowerScaleX = betweenScaleX;
            else
                upperScaleX = betweenScaleX;
        }

        // The widest scale found that does not overflow, or minScaleX if every midpoint
        // overflowed.
        setTextScaleX(lowerScaleX);

        width100 = measureTextWidth(originalTextSize, lowerScaleX);

        // If we have exactly and we fit, then we're done.
        if (width100 == width)
            return;

        // Now that we have matched, do a second stage to find best text size.
        // Do a binary search on the text.
        lowerScaleX = getTextSize();
        // The second stage reuses these variables as pixel sizes. It searches from the size chosen
        // above up to maxSize at the chosen x scale. When that range is empty the chosen size is
        // kept.
        upperScaleX = maxSize;

        for (int i=0; i<10; i++) {
            // Binary search for optimal size of text.
            final float betweenfontSize = (lowerScaleX + upperScaleX) / 2;
            final int twidth = measureTextWidth(betweenfontSize, getTextScaleX());

            // If we match, then we're good to go.
            if (twidth == width) {
                lowerScaleX = betweenfontSize;
                break;
            }

            if (twidth < width) {
                lowerScaleX = betweenfontSize;
            } else {
                upperScaleX = betweenfontSize;
            }
        }

        // The largest size that did not overflow, or the chosen size if every midpoint did.
        setTextSizePixels(lowerScaleX);
    }

    @Override
    public final void onLayout(final boolean changed, final int left, final int top,
                                        final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Width and height exclude compound padding, which includes drawables, so the text fits
        // inside them.
        if (changed || needsResize) {
            autoSizeText(
                    right - left - getCompoundPaddingLeft() - getCompoundPaddingRight(),
                    bottom - top - getCompoundPaddingBottom() - getCompoundPaddingTop());
            // Cleared after fitting so later layouts with unchanged bounds skip the measuring.
            needsResize = false;
        }
    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw,
                                             final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (w != oldw || h != oldh) {
            // We need to resize the text, but we need to do it in onLayout, better to set flag.
            needsResize = true;
        }
    }

    /**
     * This also runs while the view is being constructed. Width and height are still zero then, so
     * autoSizeText returns before using originalTextSize.
     */
    @Override
    public final void onTextChanged(final CharSequence text, final int start,
                                             final int before, final int after) {
        // If the text has changed, then autofit our latest width and height.
        autoSizeText(
                getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight(),
                getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom());
    }

    @Override
    public final void setTextSize(final int unit, final float size) {
        super.setTextSize(unit, size);
        // Only explicit size changes move the baseline. Fitting calls setTextSizePixels, which
        // goes straight to super, so the baseline survives repeated fits.
        originalTextSize = getTextSize();
    }

    /**
     * Sets the size in pixels without touching originalTextSize.
     */
    public void setTextSizePixels(float pixels) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixels);
    }
}
