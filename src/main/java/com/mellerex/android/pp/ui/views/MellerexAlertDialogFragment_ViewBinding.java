package com.mellerex.android.pp.ui.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellerex.android.pp.R;

/**
 * Binds the dialog views and sends both button clicks to onDialogButtonClick, which tells them
 * apart by identity.
 */
public class MellerexAlertDialogFragment_ViewBinding implements Unbinder {
    public MellerexAlertDialogFragment target;
    public View negativeButtonView;
    public View positiveButtonView;

    @UiThread
    public MellerexAlertDialogFragment_ViewBinding(final MellerexAlertDialogFragment target, View source) {
        this.target = target;

        target.title = Utils.castView(Utils.findRequiredView(source, 2131361879, "field 'title'"), 2131361879, "field 'title'", TextView.class);
        target.message = Utils.castView(Utils.findRequiredView(source, 2131361878, "field 'message'"), 2131361878, "field 'message'", TextView.class);
        // The icon id comes from the imported R class rather than a numeric literal.
        target.icon = Utils.castView(Utils.findRequiredView(source, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'", ImageView.class);
        View view = Utils.findRequiredView(source, 2131362023, "field 'negativeButton' and method 'onDialogButtonClick'");
        target.negativeButton = Utils.castView(view, 2131362023, "field 'negativeButton'", Button.class);
        negativeButtonView = view;
        // Debouncing drops rapid repeat clicks, so one tap does not notify and dismiss twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onDialogButtonClick(Utils.castParam(p0, "doClick", 0, "onDialogButtonClick", 0, Button.class));
            }
        });
        View view2 = Utils.findRequiredView(source, 2131362024, "field 'positiveButton' and method 'onDialogButtonClick'");
        target.positiveButton = Utils.castView(view2, 2131362024, "field 'positiveButton'", Button.class);
        positiveButtonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onDialogButtonClick(Utils.castParam(p0, "doClick", 0, "onDialogButtonClick", 0, Button.class));
            }
        });
        target.buttonDivider = Utils.castView(Utils.findRequiredView(source, 2131361943, "field 'buttonDivider'"), 2131361943, "field 'buttonDivider'", Space.class);
    }

    @CallSuper
    @Override
    public final void unbind() {
        MellerexAlertDialogFragment target = this.target;
        // One clear only; a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.message = null;
        target.icon = null;
        target.negativeButton = null;
        target.positiveButton = null;
        target.buttonDivider = null;

        // Button listeners are detached through the references kept at binding, after the target
        // fields are nulled.
        negativeButtonView.setOnClickListener(null);
        negativeButtonView = null;
        positiveButtonView.setOnClickListener(null);
        positiveButtonView = null;
    }
}
