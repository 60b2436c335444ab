/*
 * Created by ButterKnife.bind in the dialog's onCreateView. It looks up each required view in the
 * inflated layout, stores it in the dialog's fields, and attaches click listeners that pass the
 * tapped Button to onDialogButtonClick. It keeps the two button views itself because unbind nulls
 * the dialog's fields before removing those listeners.
 */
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

public class MellerexAlertDialogFragment_ViewBinding implements Unbinder {
    public MellerexAlertDialogFragment target;
    public View negativeButtonView;
    public View positiveButtonView;

    @UiThread
    public MellerexAlertDialogFragment_ViewBinding(final MellerexAlertDialogFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from the layout, and castView throws if the
        // view has another type. A layout change therefore shows up as an exception when the
        // dialog opens.
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.alert_title, "field 'title'"), R.id.alert_title, "field 'title'", TextView.class);
        target.message = Utils.castView(Utils.findRequiredView(source, R.id.alert_message, "field 'message'"), R.id.alert_message, "field 'message'", TextView.class);
        target.icon = Utils.castView(Utils.findRequiredView(source, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.dialog_negative_button, "field 'negativeButton' and method 'onDialogButtonClick'");
        target.negativeButton = Utils.castView(view, R.id.dialog_negative_button, "field 'negativeButton'", Button.class);
        negativeButtonView = view;
        // DebouncingOnClickListener drops clicks that follow one another too quickly, so one fast
        // double tap does not run onDialogButtonClick, and dismiss, twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                // castParam checks that the clicked view is a Button. Both listeners call the same
                // method, which tells the buttons apart by comparing with target.positiveButton.
                target.onDialogButtonClick(Utils.castParam(p0, "doClick", 0, "onDialogButtonClick", 0, Button.class));
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.dialog_positive_button, "field 'positiveButton' and method 'onDialogButtonClick'");
        target.positiveButton = Utils.castView(view2, R.id.dialog_positive_button, "field 'positiveButton'", Button.class);
        positiveButtonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onDialogButtonClick(Utils.castParam(p0, "doClick", 0, "onDialogButtonClick", 0, Button.class));
            }
        });
        target.buttonDivider = Utils.castView(Utils.findRequiredView(source, R.id.buttonDivider, "field 'buttonDivider'"), R.id.buttonDivider, "field 'buttonDivider'", Space.class);
    }

    @CallSuper
    @Override
    public final void unbind() {
        MellerexAlertDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second unbind throws instead of detaching listeners from
        // views that are already null.
        this.target = null;

        target.title = null;
        target.message = null;
        target.icon = null;
        target.negativeButton = null;
        target.positiveButton = null;
        target.buttonDivider = null;

        // Removing the listeners drops their reference to the dialog, so the button views no
        // longer reach it after unbind.
        negativeButtonView.setOnClickListener(null);
        negativeButtonView = null;
        positiveButtonView.setOnClickListener(null);
        positiveButtonView = null;
    }
}
