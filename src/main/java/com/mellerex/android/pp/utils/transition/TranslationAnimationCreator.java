/*
 * Moves a view by its translation along a straight Path from a start point to an end point, using
 * one ObjectAnimator that drives both axes. Its listener restores the view's original translation
 * when the animation ends or pauses. It puts the paused position back on resume, and on cancel it
 * records the position in coordinates offset by the given view position.
 */
package com.mellerex.android.pp.utils.transition;

import static android.os.Build.VERSION_CODES.LOLLIPOP;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.annotation.TargetApi;
import android.graphics.Path;
import android.transition.TransitionValues;
import android.view.View;

/**
 * TranslationAnimationCreator creates animations that move a view along a path from a start to an end location.
 */
@TargetApi(LOLLIPOP)
class TranslationAnimationCreator {

    public TranslationAnimationCreator() {
    }

    /**
     * Creates an animation that uses a Path to animate a view along a certain path.
     */
    public static Animator createTranslation(final View view, TransitionValues values, int viewPosX, int viewPosY, float startX, float startY,
            float endX, float endY, TimeInterpolator interpolator) {
        // Offsets between the given view position and the view's current translation, used by the
        // listener to compute the position when the animation is cancelled.
        float initialX = view.getTranslationX();
        float initialY = view.getTranslationY();
        // For example, viewPosX 100, startX 30 and initialX 10 give offsetX 120. The listener
        // later subtracts the start translation of 30, leaving 90, which is viewPosX minus
        // initialX.
        final int offsetX = viewPosX + Math.round(startX - initialX);
        final int offsetY = viewPosY + Math.round(startY - initialY);
        // The start translation is applied before the equality check, so even a zero-length move
        // leaves the view at the start point.
        view.setTranslationX(startX);
        view.setTranslationY(startY);
        if (startX == endX && startY == endY) {
            return null;
        }

        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        // This two-property form feeds the path's x to TRANSLATION_X and its y to TRANSLATION_Y.
        Animator anim = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, View.TRANSLATION_Y, path);

        final View endView = values.view;
        // initialX and initialY become the listener's endX and endY, so the end and pause handlers
        // put back the translation the view had before this call.
        TransitionPositionListener listener = new TransitionPositionListener(view, offsetX, offsetY, initialX, initialY);
        anim.addListener(listener);
        // Registered as a pause listener too, so the position swap on pause and resume works.
        anim.addPauseListener(listener);
        anim.setInterpolator(interpolator);
        return anim;
    }

    public static final class TransitionPositionListener extends AnimatorListenerAdapter {
        public final View view;
        public final int offsetX;
        public final int offsetY;
        public final float endX;
        public final float endY;
        public float pausedX;
        public float pausedY;
        /**
         * Allocated only on the first cancel and reused after that. It stays null if the animation
         * never cancels.
         */
        public int[] cancelPosition;

        public TransitionPositionListener(View view, int offsetX, int offsetY, float endX, float endY) {
            this.view = view;
            // The view's translation here is already startX and startY, so the stored offset is
            // the view position minus the pre-animation translation.
            this.offsetX = offsetX - Math.round(view.getTranslationX());
            this.offsetY = offsetY - Math.round(view.getTranslationY());
            this.endX = endX;
            this.endY = endY;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            if (cancelPosition == null) {
                cancelPosition = new int[2];
            }
            // Continuing the example, a cancel at translation 50 stores round(90 + 50) = 140.
            cancelPosition[0] = Math.round(offsetX + view.getTranslationX());
            cancelPosition[1] = Math.round(offsetY + view.getTranslationY());
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Android calls this after onAnimationCancel as well, so a cancelled animation also
            // restores the original translation.
            view.setTranslationX(endX);
            view.setTranslationY(endY);
        }

        @Override
        public void onAnimationPause(Animator animation) {
            // Saves where the animation had got to, then shows the original translation while
            // paused. onAnimationResume puts the saved values back.
            pausedX = view.getTranslationX();
            pausedY = view.getTranslationY();
            view.setTranslationX(endX);
            view.setTranslationY(endY);
        }

        @Override
        public void onAnimationResume(Animator animation) {
            view.setTranslationX(pausedX);
            view.setTranslationY(pausedY);
        }
    }
}
