package com.mellerex.android.pp.utils.transition;

import static android.os.Build.VERSION_CODES.LOLLIPOP;

import android.annotation.TargetApi;
import android.transition.Transition;

/**
 * Transition listener whose callbacks do nothing, so a listener overrides only the ones it needs.
 */
@TargetApi(LOLLIPOP)
public abstract class TransitionListener implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
