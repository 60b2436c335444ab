/*
 * A row of four BubbleView children that shows passcode progress and plays two kinds of feedback.
 * startErrorAnimation shakes the whole row sideways and keeps one ErrorAnimationListener in
 * errorListener; that listener's start and end hooks post delayed runnables on this view.
 * cancelErrorAnimation removes those runnables, fires the pending completion callback once and
 * clears the listener. startPulse gives each bubble an endlessly repeating shrink-and-grow
 * animation with staggered starts. countExpanded reports how many bubbles are currently expanded.
 */
package com.mellerex.android.pp.ui.passcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import butterknife.BindViews;
import butterknife.ButterKnife;

import com.mellerex.android.pp.R;

import java.util.List;

public class PasscodeBubblesView extends FrameLayout {
    @BindViews({R.id.passcode_bubbles_view_bubble1, R.id.passcode_bubbles_view_bubble2,
            R.id.passcode_bubbles_view_bubble3, R.id.passcode_bubbles_view_bubble4})
    public List<BubbleView> bubbles;
    @Nullable
    public ErrorAnimationListener errorListener;

    /**
     * An inner class tied to the enclosing view; its three runnables share this listener and
     * differ only by the codes 0, 1 and 2.
     */
    public class ErrorAnimationListener implements Animation.AnimationListener {
        public final PasscodeBubblesView bubblesView = PasscodeBubblesView.this;
        public final BubbleAnimationRunnable endRunnable = new BubbleAnimationRunnable(this, 2);
        public final BubbleAnimationRunnable startRunnable = new BubbleAnimationRunnable(this, 0);
        public final BubbleAnimationRunnable stepRunnable = new BubbleAnimationRunnable(this, 1);
        @Nullable
        public ErrorAnimationCompletionCallback callback;

        @Override
        public final void onAnimationStart(Animation animation) {
            // Posted 200 ms later; cancelErrorAnimation removes it if it is still pending.
            PasscodeBubblesView.this.postDelayed(this.startRunnable, 200L);
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
        }

        @Override
        public final void onAnimationEnd(Animation animation) {
            // Posted 125 ms after the shake ends; cancelErrorAnimation removes it if it is still
            // pending.
            PasscodeBubblesView.this.postDelayed(this.endRunnable, 125L);
        }

        public ErrorAnimationListener(@Nullable ErrorAnimationCompletionCallback errorAnimationCompletionCallback) {
            this.callback = errorAnimationCompletionCallback;
        }
    }

    public interface ErrorAnimationCompletionCallback {
        void onComplete();
    }

    public PasscodeBubblesView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        inflate(context, R.layout.view_passcode_bubbles, this);
        ButterKnife.bind(this, this);
    }

    public final void startErrorAnimation(ErrorAnimationCompletionCallback errorAnimationCompletionCallback) {
        float dimension = getResources().getDimension(R.dimen.passcode_bubbles_offset);
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, dimension, 0.0f, 0.0f);
        // CycleInterpolator(3) swings the row between +offset and -offset three times within the
        // 400 ms, so each full swing takes about 133 ms.
        translateAnimation.setInterpolator(new CycleInterpolator(3.0f));
        translateAnimation.setDuration(400L);
        translateAnimation.setStartOffset(200L);
        // Cancelling first removes any earlier shake's pending runnables and fires its callback
        // before the new listener replaces it, so the earlier caller is still told the shake is
        // complete.
        cancelErrorAnimation();
        this.errorListener = new ErrorAnimationListener(errorAnimationCompletionCallback);
        translateAnimation.setAnimationListener(this.errorListener);
        startAnimation(translateAnimation);
    }

    public final void startPulse() {
        for (int i = 0; i < this.bubbles.size(); i++) {
            // Scale around each bubble's own centre, staggered by a third of the duration per bubble
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.75f, 1.0f, 0.75f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(510L);
            scaleAnimation.setInterpolator(new FastOutLinearInInterpolator());
            // Integer steps of 170 ms: bubble 0 starts at 0 ms, bubble 1 at 170, bubble 2 at 340
            // and bubble 3 at 510.
            scaleAnimation.setStartOffset((long) (i * 510 / 3));
            // Each bubble shrinks to 75% and grows back
            // until its animation is cleared.
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            // REVERSE makes every other run scale from 75% back to 100%, so one full
            // shrink-and-grow pulse takes 1020 ms.
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setAnimationListener(new PulseListener());
            this.bubbles.get(i).startAnimation(scaleAnimation);
        }
    }

    public final void cancelErrorAnimation() {
        ErrorAnimationListener errorAnimationListener = this.errorListener;
        if (errorAnimationListener != null) {
            // removeCallbacks matches by reference, which works because these are the same
            // runnable objects the listener posted.
            PasscodeBubblesView.this.removeCallbacks(errorAnimationListener.startRunnable);
            PasscodeBubblesView.this.removeCallbacks(errorAnimationListener.endRunnable);
            PasscodeBubblesView.this.removeCallbacks(errorAnimationListener.stepRunnable);
            if (errorAnimationListener.callback != null) {
                errorAnimationListener.callback.onComplete();
                // Nulled right after firing, so a later cancel on the same listener cannot fire it
                // a second time.
                errorAnimationListener.callback = null;
            }
            this.errorListener = null;
        }
    }

    /**
     * Returns a value from 0 to bubbles.size(), which is 0 to 4 with the bound layout.
     */
    public final int countExpanded() {
        int count = 0;
        for (BubbleView bubbleView : this.bubbles) {
            if (bubbleView.isExpanded) {
                count++;
            }
        }
        return count;
    }

    static class PulseListener implements Animation.AnimationListener {
        public PulseListener() {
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
}
