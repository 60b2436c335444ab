/*
 * Runs one of two lock-screen UI actions chosen by taskId: 0 resets the fingerprint icon to its
 * default drawable, and any other id expands every bubble in the fragment's passcode bubbles view.
 */
package com.mellerex.android.pp.ui.lockscreen;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.ui.passcode.BubbleView;

public final class LockScreenTask implements Runnable {
    public final int taskId;
    public final LockScreenFragment fragment;

    public LockScreenTask(LockScreenFragment lockScreenFragment, int i) {
        this.taskId = i;
        this.fragment = lockScreenFragment;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                LockScreenFragment lockScreenFragment = this.fragment;
                int i = LockScreenFragment.FINGERPRINT_STATE_DEFAULT;
                lockScreenFragment.setFingerprintIcon(R.drawable.ic_fingerprint_default);
                return;
            default:
                // Every non-zero id lands here, so ids 1 and 5 both expand the bubbles.
                for (BubbleView bubble : this.fragment.passcodeBubblesView.bubbles) {
                    bubble.expand();
                }
                return;
        }
    }
}
