/*
 * Connects a BillView to the views inside its inflated layout. The constructor finds each required
 * child by ID, casts it to the field's type and stores it in the matching BillView field. It also
 * sets debouncing click listeners on four of these views that call the corresponding BillView
 * handlers. Those four views are kept here so unbind can detach their listeners. unbind clears the
 * target and every field, and may run only once.
 */
package com.mellerex.android.pp.ui.bills.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.mellerex.android.pp.R;

public class BillView_ViewBinding implements Unbinder {

    /**
     * The bound view; it is set to null by unbind, which uses that null to detect a second call.
     */
    public BillView target;

    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    public View dateLabelView;
    public View paymentMethodNameView;
    public View actionView;
    public View secondaryActionView;

    @UiThread
    public BillView_ViewBinding(final BillView billView, View view) {
        target = billView;
        billView.headerContainer = Utils.castView(Utils.findRequiredView(view, R.id.header_container, "field 'headerContainer'"), R.id.header_container,
            "field 'headerContainer'", ViewGroup.class);
        billView.descriptionContainer = Utils.castView(Utils.findRequiredView(view, R.id.description_container, "field 'descriptionContainer'"), R.id.description_container,
            "field 'descriptionContainer'", ViewGroup.class);
        billView.informationContainer = Utils.castView(Utils.findRequiredView(view, R.id.information_container, "field 'informationContainer'"), R.id.information_container,
            "field 'informationContainer'", ViewGroup.class);
        billView.brandingStrip = Utils.findRequiredView(view, R.id.branding_strip, "field 'brandingStrip'");
        billView.headerDivider = Utils.findRequiredView(view, R.id.header_divider, "field 'headerDivider'");
        billView.headerContent = Utils.findRequiredView(view, R.id.header_content, "field 'headerContent'");
        billView.header = Utils.castView(Utils.findRequiredView(view, R.id.header, "field 'header'"), R.id.header, "field 'header'", TextView.class);
        billView.status = Utils.castView(Utils.findRequiredView(view, R.id.status, "field 'status'"), R.id.status, "field 'status'", TextView.class);
        billView.bodyIcon = Utils.castView(Utils.findRequiredView(view, R.id.body_icon, "field 'bodyIcon'"), R.id.body_icon, "field 'bodyIcon'", ImageView.class);
        billView.amountLabel = Utils.castView(Utils.findRequiredView(view, R.id.amount, "field 'amountLabel'"), R.id.amount, "field 'amountLabel'", TextView.class);
        billView.description = Utils.castView(Utils.findRequiredView(view, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
        billView.information = Utils.castView(Utils.findRequiredView(view, R.id.information, "field 'information'"), R.id.information, "field 'information'", TextView.class);
        billView.dateContainer = Utils.castView(Utils.findRequiredView(view, R.id.date_container, "field 'dateContainer'"), R.id.date_container, "field 'dateContainer'",
            TextInputLayout.class);
        // The description names both the field and the click method, because this one lookup
        // serves both bindings.
        View dateLabelResult = Utils.findRequiredView(view, R.id.date_label, "field 'dateLabel' and method 'onPaymentScheduleDateClick'");
        billView.dateLabel = Utils.castView(dateLabelResult, R.id.date_label, "field 'dateLabel'", TextView.class);
        dateLabelView = dateLabelResult;
        // DebouncingOnClickListener suppresses clicks that arrive in quick succession after one
        // has fired, so rapid repeated taps do not call the handler again straight away.
        dateLabelResult.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                billView.onPaymentScheduleDateClick();
            }
        });
        billView.paymentMethodContainer = Utils.castView(Utils.findRequiredView(view, R.id.payment_method_container, "field 'paymentMethodContainer'"), R.id.payment_method_container,
            "field 'paymentMethodContainer'", ViewGroup.class);
        View paymentMethodNameResult = Utils.findRequiredView(view, R.id.payment_method_name, "field 'paymentMethodName' and method 'onClickPaymentMethod'");
        billView.paymentMethodName = Utils.castView(paymentMethodNameResult, R.id.payment_method_name, "field 'paymentMethodName'", TextView.class);
        paymentMethodNameView = paymentMethodNameResult;
        // Same pattern as the date label: the field is set, the view is retained and a debounced
        // handler is attached.
        paymentMethodNameResult.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                billView.onClickPaymentMethod();
            }
        });
        billView.paymentMethodProgress = Utils.findRequiredView(view, R.id.payment_method_progress, "field 'paymentMethodProgress'");
        // The primary button follows the same pattern and forwards to onActionButtonClick.
        View actionResult = Utils.findRequiredView(view, R.id.action, "field 'action' and method 'onActionButtonClick'");
        billView.action = Utils.castView(actionResult, R.id.action, "field 'action'", Button.class);
        actionView = actionResult;
        actionResult.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                billView.onActionButtonClick();
            }
        });
        // The secondary button follows the same pattern and forwards to
        // onSecondaryActionButtonClick.
        View secondaryActionResult = Utils.findRequiredView(view, R.id.secondary_action, "field 'secondaryAction' and method 'onSecondaryActionButtonClick'");
        billView.secondaryAction = Utils.castView(secondaryActionResult, R.id.secondary_action, "field 'secondaryAction'", Button.class);
        secondaryActionView = secondaryActionResult;
        secondaryActionResult.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                billView.onSecondaryActionButtonClick();
            }
        });
        // The progress bar and its container are bound as fields only; neither has a click
        // handler.
        billView.progressView = Utils.castView(Utils.findRequiredView(view, R.id.progress, "field 'progressView'"), R.id.progress, "field 'progressView'",
            ProgressBar.class);
        billView.progressViewContainer = Utils.castView(Utils.findRequiredView(view, R.id.progress_container, "field 'progressViewContainer'"), R.id.progress_container,
            "field 'progressViewContainer'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        // Copies target to a local before nulling it; a second unbind finds null and throws.
        BillView billView = target;
        if (billView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Nulls every bound field so the BillView no longer references the layout's views through
        // them.
        billView.headerContainer = null;
        billView.descriptionContainer = null;
        billView.informationContainer = null;
        billView.brandingStrip = null;
        billView.headerDivider = null;
        billView.headerContent = null;
        billView.header = null;
        billView.status = null;
        billView.bodyIcon = null;
        billView.amountLabel = null;
        billView.description = null;
        billView.information = null;
        billView.dateContainer = null;
        billView.dateLabel = null;
        billView.paymentMethodContainer = null;
        billView.paymentMethodName = null;
        billView.paymentMethodProgress = null;
        billView.action = null;
        billView.secondaryAction = null;
        billView.progressView = null;
        billView.progressViewContainer = null;

        // Each listener is removed from the retained view before that reference is dropped. These
        // references belong to this object, not to BillView, whose fields are already null at this
        // point.
        dateLabelView.setOnClickListener(null);
        dateLabelView = null;
        paymentMethodNameView.setOnClickListener(null);
        paymentMethodNameView = null;
        actionView.setOnClickListener(null);
        actionView = null;
        secondaryActionView.setOnClickListener(null);
        secondaryActionView = null;
    }
}
