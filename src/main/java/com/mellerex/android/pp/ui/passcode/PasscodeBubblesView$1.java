package com.mellerex.android.pp.ui.passcode;

import android.view.animation.Animation;

/**
 * Pulse listener used by startPulse. It holds no state and acts only on repeat.
 */
class PasscodeBubblesView$1 implements Animation.AnimationListener {
    public PasscodeBubblesView$1() {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    // Only the first run is staggered; repeats start immediately
    @Override
    public final void onAnimationRepeat(Animation animation) {
        animation.setStartOffset(0);
    }
}
