/*
 * Links BubbleView.bubbleImage to the child with id bubble_view_bubble_image, and clears that link
 * again on unbind.
 */
package com.mellerex.android.pp.ui.passcode;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellerex.android.pp.R;

public class BubbleView_ViewBinding implements Unbinder {
    public BubbleView target;

    @UiThread
    public BubbleView_ViewBinding(BubbleView bubbleView, View view) {
        this.target = bubbleView;
        // findRequiredView throws if the id is absent, and castView throws if the child is not an
        // ImageView; both messages name the field.
        bubbleView.bubbleImage = Utils.castView(Utils.findRequiredView(view, R.id.bubble_view_bubble_image, "field 'bubbleImage'"), R.id.bubble_view_bubble_image, "field 'bubbleImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        BubbleView bubbleView = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (bubbleView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        bubbleView.bubbleImage = null;
    }
}
