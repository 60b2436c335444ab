/*
 * Wires the modal close view to ModalActivity.onClickCancel through a debouncing click listener
 * and removes that wiring in unbind. The constructor throws if the source lacks the close view.
 * unbind clears the target and the listener, and it can run only once, because a second call finds
 * the target null and throws.
 */
package com.mellerex.android.pp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellerex.android.pp.R;

public class ModalActivity_ViewBinding implements Unbinder {
    public ModalActivity target;

    public View cancelView;

    @UiThread
    public ModalActivity_ViewBinding(final ModalActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.action_close, "method 'onClickCancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onClickCancel();
            }
        });
    }

    @Override
    @CallSuper
    public final void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
