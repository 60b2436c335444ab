/*
 * Fills PasscodeBubblesView.bubbles with the four BubbleView children, found by id, and clears the
 * list reference on unbind. The list runs from bubble1 to bubble4, which is the order that
 * startPulse uses for its staggered offsets and that countExpanded walks.
 */
package com.mellerex.android.pp.ui.passcode;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellerex.android.pp.R;

public class PasscodeBubblesView_ViewBinding implements Unbinder {
    public PasscodeBubblesView target;

    @UiThread
    public PasscodeBubblesView_ViewBinding(PasscodeBubblesView passcodeBubblesView, View view) {
        this.target = passcodeBubblesView;
        // Each lookup is required and type-checked, so a missing id or a child that is not a
        // BubbleView throws before the list is built. listFilteringNull then drops null entries,
        // and because every lookup is required, all four bubbles remain.
        passcodeBubblesView.bubbles = Utils.listFilteringNull(new BubbleView[]{Utils.castView(Utils.findRequiredView(view, R.id.passcode_bubbles_view_bubble1, "field 'bubbles'"), R.id.passcode_bubbles_view_bubble1, "field 'bubbles'", BubbleView.class), Utils.castView(Utils.findRequiredView(view, R.id.passcode_bubbles_view_bubble2, "field 'bubbles'"), R.id.passcode_bubbles_view_bubble2, "field 'bubbles'", BubbleView.class), Utils.castView(Utils.findRequiredView(view, R.id.passcode_bubbles_view_bubble3, "field 'bubbles'"), R.id.passcode_bubbles_view_bubble3, "field 'bubbles'", BubbleView.class), Utils.castView(Utils.findRequiredView(view, R.id.passcode_bubbles_view_bubble4, "field 'bubbles'"), R.id.passcode_bubbles_view_bubble4, "field 'bubbles'", BubbleView.class)});
    }

    @Override
    @CallSuper
    public final void unbind() {
        PasscodeBubblesView passcodeBubblesView = this.target;
        // Guards against a second unbind after target has been cleared.
        if (passcodeBubblesView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Only the list reference is dropped; the BubbleView objects themselves are left
        // untouched.
        passcodeBubblesView.bubbles = null;
    }
}
