/*
 * Visibility transition that records each view's on-screen position at the start and end of a
 * scene change. For a view that enters or leaves, it builds a vertical translation through
 * TranslationAnimationCreator whose length is the view's height times fraction. Horizontal
 * translation stays where it is.
 */
package com.mellerex.android.pp.utils.transition;

import static android.os.Build.VERSION_CODES.LOLLIPOP;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewGroup;

/**
 * Slides a view that appears up into place from a fraction of its own height below, and a view
 * that disappears down by the same distance. Paired with a Fade it gives a short rise-in.
 */
@TargetApi(LOLLIPOP)
public class FractionSlide extends Visibility {

    /**
     * Key under which captureValues stores the screen position in TransitionValues.values; the
     * package prefix keeps it apart from other keys.
     */
    public static final String PROPNAME_SCREEN_POSITION = "com.mellerex.android.pp:fractionSlide:screenPosition";

    /**
     * Share of the view's height the view travels, e.g. 0.5 moves a 200 px view by 100 px.
     */
    public final float fraction;

    public FractionSlide() {
        this(0.5f);
    }

    public FractionSlide(float fraction) {
        this.fraction = fraction;
    }

    /**
     * Stores an int[2] of screen x and y; onAppear and onDisappear read it back, so both capture
     * methods must call this.
     */
    public final void captureValues(TransitionValues transitionValues) {
        int[] position = new int[2];
        transitionValues.view.getLocationOnScreen(position);
        transitionValues.values.put(PROPNAME_SCREEN_POSITION, position);
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        // The base call runs first so Visibility records the visibility state it uses to choose
        // between onAppear and onDisappear.
        super.captureStartValues(transitionValues);
        captureValues(transitionValues);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        super.captureEndValues(transitionValues);
        captureValues(transitionValues);
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        // With no end state there is nothing to animate to, so no animator is made.
        if (endValues == null) {
            return null;
        }
        int[] position = (int[]) endValues.values.get(PROPNAME_SCREEN_POSITION);
        float endX = view.getTranslationX();
        float endY = view.getTranslationY();
        // The view starts below its resting place: with endY 0, height 300 and fraction 0.5,
        // startY is 150, so the view rises 150 px.
        float startY = endY + view.getHeight() * fraction;
        return TranslationAnimationCreator.createTranslation(view, endValues, position[0], position[1],
                endX, startY, endX, endY, getInterpolator());
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        // With no start state there is nothing to animate from, so no animator is made.
        if (startValues == null) {
            return null;
        }
        int[] position = (int[]) startValues.values.get(PROPNAME_SCREEN_POSITION);
        float startX = view.getTranslationX();
        float startY = view.getTranslationY();
        // This mirrors onAppear: a 300 px view at translation 0 with fraction 0.5 ends at 150 and
        // slides down.
        float endY = startY + view.getHeight() * fraction;
        return TranslationAnimationCreator.createTranslation(view, startValues, position[0], position[1],
                startX, startY, startX, endY, getInterpolator());
    }
}
