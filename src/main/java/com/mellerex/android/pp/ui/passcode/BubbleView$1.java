package com.mellerex.android.pp.ui.passcode;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

/**
 * Once a preceding animation ends, swaps bubbleImage to imageResId and fades it in from
 * transparent over 125 ms.
 */
class BubbleView$1 implements Animation.AnimationListener {
    public BubbleView bubbleView;
    public int imageResId;

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Animation animation2 = new AlphaAnimation(0.0f, 1.0f);
        animation2.setDuration(125L);
        // Keeps the fully opaque last frame after the fade ends.
        animation2.setFillAfter(true);
        animation2.setInterpolator(new DecelerateInterpolator(2.0f));
        this.bubbleView.bubbleImage.setImageResource(this.imageResId);
        this.bubbleView.bubbleImage.startAnimation(animation2);
    }
}
