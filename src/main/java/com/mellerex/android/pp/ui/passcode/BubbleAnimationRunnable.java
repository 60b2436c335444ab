/*
 * Runs one step of the bubbles' error animation, reading everything it needs from the listener:
 * the bubbles view, the one-shot completion callback and the runnable for the next step. The
 * collapse step reposts listener.stepRunnable on the view after the collapse duration, so the
 * steps follow each other through the view's message queue.
 */
package com.mellerex.android.pp.ui.passcode;

import android.os.Vibrator;

/**
 * One step of the bubbles' error animation: step 0 vibrates, step 1 notifies the
 * completion callback once, any other step collapses the bubbles.
 */
public final class BubbleAnimationRunnable implements Runnable {
    public final int step;
    public final PasscodeBubblesView.ErrorAnimationListener listener;

    public BubbleAnimationRunnable(PasscodeBubblesView.ErrorAnimationListener listener, int step) {
        this.step = step;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0: {
                // The string is the value of Context.VIBRATOR_SERVICE, and the context comes from
                // the bubbles view the listener holds.
                Vibrator vibrator = (Vibrator) listener.bubblesView.getContext().getSystemService("vibrator");
                if (vibrator.hasVibrator()) {
                    vibrator.vibrate(200L);
                }
                return;
            }
            case 1: {
                PasscodeBubblesView.ErrorAnimationCompletionCallback callback = listener.callback;
                if (callback != null) {
                    callback.onComplete();
                    // Clearing the callback means a repeated step 1 finds null and does nothing,
                    // so completion is reported at most once.
                    listener.callback = null;
                }
                return;
            }
            default: {
                for (BubbleView bubble : listener.bubblesView.bubbles) {
                    bubble.collapse();
                }
                // The first bubble's duration stands for all of them, so the bubbles list must not
                // be empty or get(0) throws.
                int animTime = listener.bubblesView.bubbles.get(0).getCollapseAnimationDuration();
                listener.bubblesView.postDelayed(listener.stepRunnable, animTime);
                return;
            }
        }
    }
}
