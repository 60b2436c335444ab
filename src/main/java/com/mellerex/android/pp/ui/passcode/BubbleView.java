/*
 * A single passcode position drawn as an image that switches between a collapsed and an expanded
 * look. expand and collapse put in a fresh animated vector drawable, start it, update the
 * accessibility text and set the public isExpanded flag, which PasscodeBubblesView.countExpanded
 * reads. The flag survives view state saving because the parent state is wrapped in a Bundle next
 * to it. Restoring applies the expanded look directly, with no animation. The nested listener,
 * once attached to an animation, swaps the image when that animation ends and fades the new image
 * in.
 */
package com.mellerex.android.pp.ui.passcode;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellerex.android.pp.R;

public class BubbleView extends FrameLayout {
    /**
     * Set as soon as expand, collapse or restore is called, so it already holds the new state
     * while the drawable is still animating.
     */
    public boolean isExpanded = false;
    @BindView(R.id.bubble_view_bubble_image)
    public ImageView bubbleImage;

    public BubbleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        inflate(context, R.layout.view_passcode_bubble, this);
        // Must come after inflate, because binding looks up bubble_view_bubble_image among the
        // children the layout has just added.
        ButterKnife.bind(this, this);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        // These keys must match the ones read in onRestoreInstanceState.
        bundle.putParcelable("bundle_parent_parcelable", parcelable);
        bundle.putBoolean("bundle_is_expanded", isExpanded);
        return bundle;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
        // The cast assumes the state came from onSaveInstanceState above; any other Parcelable
        // type throws ClassCastException here.
        Bundle bundle = (Bundle) parcelable;
        // Only the expanded case is applied; a false flag leaves the image, description and
        // isExpanded as they already are.
        if (bundle.getBoolean("bundle_is_expanded")) {
            bubbleImage.setImageResource(R.drawable.ic_bubble_expanded);
            setContentDescription(R.string.passcode_bubble_accessibility_expanded);
            isExpanded = true;
        }
        // The wrapped parent state is handed back so the base view still restores its own saved
        // state.
        super.onRestoreInstanceState(bundle.getParcelable("bundle_parent_parcelable"));
    }

    public final void collapse() {
        setAnimatedDrawable(R.drawable.anim_bubble_unexpand);
        setContentDescription(R.string.passcode_bubble_accessibility_collapsed);
        isExpanded = false;
    }

    public final void expand() {
        setAnimatedDrawable(R.drawable.anim_bubble_expand);
        setContentDescription(R.string.passcode_bubble_accessibility_expanded);
        isExpanded = true;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setAnimatedDrawable(@DrawableRes int drawableRes) {
        AnimatedVectorDrawableCompat animatedVectorDrawableCompat = AnimatedVectorDrawableCompat.create(getContext(), drawableRes);
        bubbleImage.setImageDrawable(animatedVectorDrawableCompat);
        // A new drawable is created on each call and started at once, so every expand or collapse
        // plays from its first frame.
        animatedVectorDrawableCompat.start();
    }

    private void setContentDescription(@StringRes int i) {
        bubbleImage.setContentDescription(getResources().getString(i));
    }

    /**
     * The sum of the two integer resources; for example, values of 150 and 150 would give 300.
     */
    public int getCollapseAnimationDuration() {
        return getResources().getInteger(R.integer.pp_bubble_pin_expand_duration)
                + getResources().getInteger(R.integer.pp_bubble_pin_unexpand_duration);
    }

    /**
     * bubbleView and imageResId must be set before the animation ends; a null bubbleView throws
     * NullPointerException in onAnimationEnd.
     */
    static class FadeInImageListener implements Animation.AnimationListener {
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
            // A 125 ms fade from transparent to opaque, decelerating with factor 2; fillAfter
            // keeps full opacity after the fade ends.
            Animation animation2 = new AlphaAnimation(0.0f, 1.0f);
            animation2.setDuration(125L);
            animation2.setFillAfter(true);
            animation2.setInterpolator(new DecelerateInterpolator(2.0f));
            // The image is swapped before the fade starts, so the new drawable is the one that
            // fades in.
            this.bubbleView.bubbleImage.setImageResource(this.imageResId);
            this.bubbleView.bubbleImage.startAnimation(animation2);
        }
    }
}
