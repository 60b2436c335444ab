/*
 * Shows one merchant's bill and autopay switch, serving as the view that BillPaymentPresenter
 * drives. The presenter pushes state through showAccount, which stores the AccountViewModel, fills
 * the bill card and syncs the autopay row. Most dialog, loading and exit calls are passed on to
 * the hosting activity, held as a MerchantHeaderView. User input flows back in three ways: bill
 * card interactions go straight to the presenter, switch changes go through onAutopayToggle, and
 * picker results arrive in onActivityResult and onDateSelected. Views exist only between
 * onCreateView and onDestroyView, and the account model survives recreation through the saved
 * state.
 */
package com.mellerex.android.pp.ui.bills;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.Unbinder;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.mvp.BasePresenterFragment;
import com.mellerex.android.pp.core.mvp.Presenter;
import com.mellerex.android.pp.data.ApiUseCase;
import com.mellerex.android.pp.data.interactor.DisableAutopay;
import com.mellerex.android.pp.data.model.AutopayData;
import com.mellerex.android.pp.data.model.Merchant;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.eo.model.PPRecipientMapper;
import com.mellerex.android.pp.ui.PPActivateFragmentActivity;
import com.mellerex.android.pp.ui.PPPaymentMethodListFragmentActivity;
import com.mellerex.android.pp.ui.PPWebActivity;
import com.mellerex.android.pp.ui.bills.component.BillPaymentComponent;
import com.mellerex.android.pp.ui.bills.model.AccountViewModel;
import com.mellerex.android.pp.ui.bills.model.BillPaymentSchedule;
import com.mellerex.android.pp.ui.bills.model.BillViewModel;
import com.mellerex.android.pp.ui.bills.view.BillView;
import com.mellerex.android.pp.utils.AlertDialogOptions;
import com.mellerex.android.pp.utils.AppResources;
import com.mellerex.android.pp.utils.MarkdownFormatter;
import com.mellerex.android.pp.utils.transition.FractionSlide;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;

import renlalio.option.Option;

import rx.android.schedulers.AndroidSchedulers;

public class BillPaymentFragment extends BasePresenterFragment implements BillPaymentView,
        BillPaymentDatePickerFragment.OnDateResultListener {
    /**
     * Set by injection in onActivityCreated, so it is null before then; it also receives the bill
     * view's interaction callbacks.
     */
    @Inject
    public BillPaymentPresenter presenter;
    /**
     * Shown over the autopay row whenever the switch is disabled or bill progress is showing.
     */
    @BindView(R.id.autopay_disabled_overlay)
    public View autopayDisabledOverlay;
    @BindView(R.id.autopay_toggle)
    public Switch autopayToggle;
    @BindView(R.id.autopay_toggle_container)
    public ViewGroup autopayToggleContainer;
    @BindView(R.id.autopay_toggle_description)
    public TextView autopayToggleDescription;
    @BindView(R.id.autopay_toggle_title)
    public TextView autopayToggleTitle;
    @BindView(R.id.bill_reference_number)
    public TextView billReferenceNumber;
    /**
     * Its progressViewContainer is shown and hidden directly by showBillProgress and
     * hideBillProgress.
     */
    @BindView(R.id.bill_view)
    public BillView billView;
    /**
     * Last account given to showAccount or restored from saved state; it stays null until one of
     * those runs, which hideBillProgress guards against.
     */
    public AccountViewModel accountViewModel;
    /**
     * The host activity cast in onActivityCreated; a host that does not implement
     * MerchantHeaderView makes that cast throw ClassCastException.
     */
    public MerchantHeaderView merchantHeader;
    /**
     * Kept from ButterKnife.bind so onDestroyView can clear the view fields and the switch
     * listener.
     */
    public Unbinder unbinder;

    @Override
    public final void close() {
        // Ends both indicators, the header's and the bill card's, and through hideBillProgress
        // also re-syncs the autopay row.
        merchantHeader.hideLoading();
        hideBillProgress();
    }

    @Override
    public final void showActivation() {
        startActivity(PPActivateFragmentActivity.createIntent(getContext()));
    }

    @Override
    public final void hideLoading() {
        // Only the header's indicator; unlike close, the bill card's progress stays visible.
        merchantHeader.hideLoading();
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle bundle) {
        // Injection and the host cast come first so presenter and merchantHeader are set before
        // the base class runs and before the bill view listener is attached.
        getComponent(BillPaymentComponent.class).injectFragment(this);
        merchantHeader = (MerchantHeaderView) getActivity();
        if (bundle != null) {
            // Nothing is stored here when a request was running at save time, so the field then
            // stays null until showAccount.
            this.accountViewModel = (AccountViewModel) bundle.getParcelable("bundle_account_view_model");
        }
        super.onActivityCreated(bundle);
        billView.setOnInteractionListener(presenter);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A missing paymentMethodID extra reads as 0.
        switch (requestCode) {
            // Result of the picker started by showMethodPicker.
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    int intExtra = intent.getIntExtra("paymentMethodID", 0);
                    presenter.selectPaymentMethod(intExtra, false);
                    return;
                }
                return;
            // Request 102 also accepts result code 201 alongside RESULT_OK, and selects the
            // returned method with false as the second argument, as for 101.
            case 102:
                if (resultCode == Activity.RESULT_OK || resultCode == 201) {
                    int intExtra = intent.getIntExtra("paymentMethodID", 0);
                    presenter.selectPaymentMethod(intExtra, false);
                }
                return;
            // Result of the update picker started by showMerchantPaymentMethod; the method is
            // selected only when the extra is present, so a missing ID never becomes 0 here, and
            // the second argument is true.
            case 103:
                if (resultCode == Activity.RESULT_OK && intent.hasExtra("paymentMethodID")) {
                    int intExtra = intent.getIntExtra("paymentMethodID", 0);
                    presenter.selectPaymentMethod(intExtra, true);
                    return;
                }
                return;
            // Any other request code is left to the base fragment.
            default:
                super.onActivityResult(requestCode, resultCode, intent);
                return;
        }
    }

    @OnCheckedChanged(R.id.autopay_toggle)
    public void onAutopayToggle(boolean checked) {
        // Filters out changes that only mirror the model, such as setAutopayChecked from
        // refreshAutopayUi. Otherwise every refresh would prompt the user or send a request.
        if (checked != accountViewModel.isAutopayEnabled()) {
            BillPaymentPresenter billPaymentPresenter = presenter;
            if (checked) {
                // Turning autopay on sends nothing yet; it only builds a confirmation dialog. Its
                // message maps the account status through BillPaymentCallback when the pay-later
                // selector passes; a null account or a failed filter falls back to
                // PaymentDescriptionSupplier.
                CharSequence charSequence = (CharSequence) Option.ofObj(billPaymentPresenter.getAccountViewModel()).map(BillFunctions.accountStatusSelector).filter(BillFunctions.payLaterFlagSelector).map(new BillPaymentCallback(billPaymentPresenter, 2)).orDefault(new PaymentDescriptionSupplier(billPaymentPresenter.resourceHelper, 0));
                AlertDialogOptions.Builder builder = AlertDialogOptions.builder();
                builder.setTitle(MarkdownFormatter.format(billPaymentPresenter.resourceHelper.resourceHelper.getResourceString(AppResources.PAYMENT_CONFIRM_ENABLE_AUTOPAY_TITLE)));
                builder.setMessage(charSequence);
                builder.setPositiveButton(MarkdownFormatter.format(billPaymentPresenter.resourceHelper.resourceHelper.getResourceString(AppResources.PAYMENT_CONFIRM_ENABLE_AUTOPAY_BUTTON)));
                billPaymentPresenter.view.showWarningDialog(builder.build());
                return;
            }
            // Turning autopay off sends the disable request at once, reusing the presenter's
            // shared builder, so each call overwrites its merchant ID and payment token fields.
            DisableAutopay.Builder anticipatedPaymentToken = billPaymentPresenter.disableAutopayBuilder;
            anticipatedPaymentToken.anticipatedPaymentToken = String.valueOf(billPaymentPresenter.merchant.id());
            anticipatedPaymentToken.bodyPaymentToken = billPaymentPresenter.getPaymentToken();
            ApiUseCase<AutopayData> disableAutopay = new DisableAutopay(anticipatedPaymentToken);
            // The result is observed on the main thread, and the subscription goes into both
            // presenter fields; onSaveInstanceState reads subscription to tell whether this
            // request is still running.
            billPaymentPresenter.subscription = billPaymentPresenter.paymentSubscription = disableAutopay.execute().observeOn(AndroidSchedulers.mainThread()).subscribe(billPaymentPresenter.new AutopayToggleSubscriber(2));
        }
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The view is inflated without attaching it to the container, and the annotated fields are
        // bound right away so later calls can use them.
        View inflate = layoutInflater.inflate(R.layout.bill_payment_fragment, viewGroup, false);
        this.unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public final void onDateSelected(LocalDate localDate) {
        // Called back by the date picker, which has this fragment as its target from
        // showDatePicker.
        BillPaymentPresenter billPaymentPresenter = presenter;
        BillViewModel billViewModel = billPaymentPresenter.getAccountViewModel().getBillViewModel();
        BillPaymentSchedule paymentSchedule = billViewModel.getPaymentSchedule();
        BillPaymentResourceHelper billPaymentResourceHelper = billPaymentPresenter.resourceHelper;
        // The date is written into the schedule held by the presenter's current bill model, and
        // that same model object is then handed to updateBillViewModel.
        paymentSchedule.updateSelectedDate(localDate, billPaymentResourceHelper);
        billPaymentPresenter.updateBillViewModel(billViewModel);
    }

    @Override
    public final void onDestroyView() {
        // Unbinding also removes the switch listener, so no toggle event reaches onAutopayToggle
        // once the views are gone.
        this.unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The account is only saved while no autopay request is running.
        if (this.presenter.subscription.isUnsubscribed()) {
            bundle.putParcelable("bundle_account_view_model", this.accountViewModel);
        }
    }

    /**
     * Needs a non-null accountViewModel. Setting the switch fires onAutopayToggle, which ignores
     * the change because it equals the model.
     */
    public final void refreshAutopayUi() {
        setAutopayChecked(this.accountViewModel.isAutopayEnabled());
        this.autopayToggleContainer.setVisibility(this.accountViewModel.isAutopayAvailable() ? View.VISIBLE : View.GONE);
        this.autopayToggleTitle.setText(this.accountViewModel.getAutopayLabel());
        this.autopayToggleDescription.setText(this.accountViewModel.getAutopayDescription());
        this.autopayToggle.setEnabled(this.accountViewModel.isAutopayUserInteractionEnabled());
        // Must run after setEnabled: for example, when isAutopayUserInteractionEnabled is false
        // the switch becomes disabled and the overlay turns visible over it.
        this.autopayDisabledOverlay.setVisibility(this.autopayToggle.isEnabled() ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void showAccount(AccountViewModel accountViewModel) {
        this.accountViewModel = accountViewModel;
        // The header text changes even when there is no bill model to show.
        this.merchantHeader.setHeaderText(accountViewModel.getReferenceNumberDescription());
        // Without a bill view model, only the model and header logo change; the bill views keep
        // their old state.
        if (this.accountViewModel.getBillViewModel() != null) {
            boolean hasSummary;
            this.billReferenceNumber.setText(accountViewModel.getSummary());
            this.billView.setModel(accountViewModel.getBillViewModel());
            refreshAutopayUi();
            FractionSlide fractionSlide = new FractionSlide();
            // Slide and fade-in play together for 300 ms with a decelerating curve; only the
            // changes made after beginDelayedTransition, the visibility calls below, are animated.
            TransitionSet interpolator = new TransitionSet().addTransition(fractionSlide).addTransition(new Fade(Fade.IN)).setDuration(300).setInterpolator(new LinearOutSlowInInterpolator());
            TransitionManager.beginDelayedTransition((ViewGroup) this.billView.getParent(), interpolator);
            // Only a null summary hides the reference line; an empty one keeps it visible.
            if (accountViewModel.getSummary() != null) {
                hasSummary = true;
            } else {
                hasSummary = false;
            }
            this.billReferenceNumber.setVisibility(hasSummary ? View.VISIBLE : View.GONE);
            this.billView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showConfirmDialog(AlertDialogOptions alertDialogOptions) {
        this.merchantHeader.showConfirmDialog(alertDialogOptions);
    }

    @Override
    public final void exit() {
        this.merchantHeader.exit();
    }

    @Override
    public final void showEmptyState() {
        // The empty state is shown through the header's loading indicator.
        this.merchantHeader.showLoading();
    }

    @Override
    public final void showCancellationWarning(AlertDialogOptions alertDialogOptions) {
        // Shown as the host's error dialog; clearForm later dismisses it through
        // dismissCancellationWarning.
        this.merchantHeader.showErrorDialog(alertDialogOptions);
    }

    @Override
    public final void showInfoDialog(AlertDialogOptions alertDialogOptions) {
        this.merchantHeader.showInfoDialog(alertDialogOptions);
    }

    @Override
    public final void showMethodPicker(Merchant merchant) {
        // The result comes back to onActivityResult under request code 101.
        startActivityForResult(PPPaymentMethodListFragmentActivity.createIntent(getContext(), PPRecipientMapper.transform(merchant)), 101);
    }

    @Override
    public final void showMerchantPaymentMethod(Merchant merchant, PPPaymentMethod pPPaymentMethod) {
        // The result comes back to onActivityResult under request code 103.
        startActivityForResult(PPPaymentMethodListFragmentActivity.createUpdateIntent(getContext(), PPRecipientMapper.transform(merchant), pPPaymentMethod), 103);
    }

    @Override
    public final void showRegisterBillInterest() {
        startActivity(PPWebActivity.createRegisterBillInterestIntent(getContext()));
    }

    @Override
    public final void showAlertDialog(AlertDialogOptions alertDialogOptions) {
        this.merchantHeader.showNoticeDialog(alertDialogOptions);
    }

    @Override
    public final void showDatePicker() {
        // Needs an account with a bill view model; the schedule and theme color go to the picker
        // as arguments.
        BillViewModel billViewModel = this.accountViewModel.getBillViewModel();
        BillPaymentSchedule paymentSchedule = billViewModel.getPaymentSchedule();
        int tintColor = billViewModel.themeColor().getColor();
        BillPaymentDatePickerFragment billPaymentDatePickerFragment = new BillPaymentDatePickerFragment();
        Bundle bundle = new Bundle(2);
        bundle.putSerializable("ARGUMENT_PAYMENT_SCHEDULE", paymentSchedule);
        bundle.putInt("ARGUMENT_TINT_COLOR", tintColor);
        billPaymentDatePickerFragment.setArguments(bundle);
        // Setting the target lets the picker reach onDateSelected on this fragment.
        billPaymentDatePickerFragment.setTargetFragment(this, 0);
        billPaymentDatePickerFragment.show(getFragmentManager(), null);
    }

    @Override
    public final void showWarningDialog(AlertDialogOptions alertDialogOptions) {
        this.merchantHeader.showWarningDialog(alertDialogOptions);
    }

    @Override
    public final void showAddPaymentMethod() {
        this.merchantHeader.showAddPaymentMethod();
    }

    @Override
    public final void clearForm() {
        this.merchantHeader.dismissCancellationWarning();
        hideBillProgress();
    }

    /**
     * Ends the bill card's state that showBillProgress began: the progress container hides and the
     * autopay overlay follows the switch again.
     */
    public final void hideBillProgress() {
        this.billView.progressViewContainer.setVisibility(View.GONE);
        // Before the first showAccount or restore, refreshAutopayUi would fail on a null model, so
        // only the progress container is hidden.
        if (this.accountViewModel != null) {
            refreshAutopayUi();
        }
    }

    @Override
    public final void showBillProgress() {
        this.billView.progressViewContainer.setVisibility(View.VISIBLE);
        // The overlay covers the autopay row for as long as progress shows, whatever the switch
        // state; hideBillProgress recomputes it afterwards.
        this.autopayDisabledOverlay.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showPayLaterSuccess(CharSequence charSequence) {
        this.merchantHeader.showPayLaterSuccess(charSequence);
    }

    @Override
    public final AccountViewModel getAccount() {
        return this.accountViewModel;
    }

    @Override
    public final void setAutopayChecked(boolean checked) {
        // A real change fires the switch listener, which ends in onAutopayToggle.
        this.autopayToggle.setChecked(checked);
    }

    @Override
    public final void showUnscheduleSuccess(CharSequence charSequence) {
        this.merchantHeader.showUnscheduleSuccess(charSequence);
    }

    @Override
    public final void showPaymentSuccess(CharSequence charSequence) {
        this.merchantHeader.showPaymentSuccess(charSequence);
    }

    @Override
    public final String getTrackingName() {
        return "Bill payment";
    }

    @Override
    public final Presenter provideBoundPresenter() {
        // Returns the injected presenter, which is null before onActivityCreated.
        return this.presenter;
    }

    @Override
    public final void showSummary(CharSequence summary, CharSequence status, String url) {
        this.merchantHeader.showSummary(summary, status, url);
    }
}
