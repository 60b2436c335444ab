/*
 * A Transition, built from XML attributes, that loads an AnimatedVectorDrawable once at
 * construction. When it runs on an ImageView, it sets that drawable as the image and starts it as
 * a placeholder animator begins. It captures no values, so it only acts on end values that exist
 * and hold an ImageView. It needs API 23.
 */
package com.mellerex.android.pp.utils.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mellerex.android.pp.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import timber.log.Timber;

/*
 * Start animatable drawable
 */
@TargetApi(Build.VERSION_CODES.M)
public class StartAnimatable extends Transition {

    public final AnimatedVectorDrawable drawable;

    public StartAnimatable(Context context, AttributeSet attrs) {
        super(context, attrs);
        int drawableResId;

        // Index 0 is the styleable's single attribute. The default of -1 marks the attribute as
        // absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.attrsAndroidSingle);
        drawableResId = typedArray.getResourceId(0, -1);
        typedArray.recycle();

        // Without a resource id the transition cannot work, so inflating it fails at once.
        if (drawableResId == -1) {
            throw new InflateException("srcCompat attribute not set");
        }

        Resources resources = context.getResources();
        AnimatedVectorDrawable drawable = null;
        XmlResourceParser parser = resources.getXml(drawableResId);

        try {
            AttributeSet attributeSet = Xml.asAttributeSet(parser);

            int type;
            // Moves past any prolog to the first element, because createFromXmlInner expects the
            // parser to sit on the root tag.
            while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
                // Empty loop
            }
            // Reaching END_DOCUMENT first means the resource has no elements.
            if (type != XmlPullParser.START_TAG) {
                throw new XmlPullParserException("No start tag found");
            }

            // If the root inflates to some other Drawable type, the cast throws
            // ClassCastException, which this catch does not handle.
            drawable = (AnimatedVectorDrawable) Drawable.createFromXmlInner(context.getResources(), parser, attributeSet, context.getTheme());
        } catch (XmlPullParserException | IOException e) {
            // A parse error leaves drawable null, so createAnimator later returns null and the
            // transition does nothing.
            Timber.d(e, "parser error");
        } finally {
            // Closed in every outcome, because the parser comes from the resource system and has
            // to be released.
            parser.close();
        }

        this.drawable = drawable;
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        // Returning null tells the transition framework there is no animation for this view.
        if (drawable == null || endValues == null || !(endValues.view instanceof ImageView)) {
            return null;
        }

        ((ImageView) endValues.view).setImageDrawable(drawable);
        // The 0-to-1 animator holds no real values and only supplies timing, so the framework's
        // start delay decides when the drawable starts. The drawable then runs on its own
        // timeline.
        ValueAnimator animator = ValueAnimator.ofInt(0, 1);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                drawable.start();
            }
        });
        return animator;
    }
}
