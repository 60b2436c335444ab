/*
 * Keeps a CoordinatorLayout child's content clear of a Snackbar. While the snackbar is shown, the
 * child's bottom padding is set to the snackbar's height, and when it leaves, the padding animates
 * back to zero. CoordinatorLayout calls layoutDependsOn to pick the snackbar as a dependency, then
 * reports its changes and its removal here.
 */
package com.mellerex.android.pp.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.snackbar.Snackbar;

public class PaddingToSnackbarBehaviour extends CoordinatorLayout.Behavior {
    @Override
    public final boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    /**
     * CoordinatorLayout uses this two-argument constructor when the behaviour is named in a layout
     * attribute.
     */
    public PaddingToSnackbarBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Updates only on a change. For example, a 144-pixel snackbar sets the bottom padding to
        // 144 once.
        if (child.getPaddingBottom() != dependency.getHeight()) {
            child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), dependency.getHeight());
        }

        // False tells CoordinatorLayout that the child's size and position did not change, since
        // only the padding did.
        return false;
    }

    @Override
    public final void onDependentViewRemoved(CoordinatorLayout parent, View view, View dependency) {
        // Starts from the current padding, for example 144 down to 0 over 300 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(view.getPaddingBottom(), 0);
        valueAnimator.setInterpolator(new FastOutSlowInInterpolator());
        // Animates the bottom padding back to zero once the snackbar is gone
        valueAnimator.addUpdateListener(animation -> view.setPadding(view.getPaddingLeft(), view.getPaddingTop(),
                view.getPaddingRight(), (Integer) animation.getAnimatedValue()));
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }
}
