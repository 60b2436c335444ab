/*
 * Drives the bill payment screen by reading and rebuilding the account view model the view holds,
 * opening the confirmation, date and method pickers, and running bill fetches, payment-method
 * lookups and autopay requests as Rx observables delivered on the main thread. Most flows begin
 * from the view's current account through getAccountViewModel. The view must therefore be attached
 * and hold an account before onActionClick, selectPaymentMethod or refreshIfPayable run. Results
 * come back through the inner subscribers, which end the progress state, report analytics and then
 * either show an updated account or pass the failure to errorHandler or showErrorMessage. The
 * subscription field holds the latest request so that detachView can cancel it.
 */
package com.mellerex.android.pp.ui.bills;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.core.dagger.qualifiers.ThemedErrorHandler;
import com.mellerex.android.pp.core.mvp.BasePresenter;
import com.mellerex.android.pp.data.ApiUseCase;
import com.mellerex.android.pp.data.SimpleSubscriber;
import com.mellerex.android.pp.data.errors.ApiCallException;
import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.data.errors.PresentingErrorHandler;
import com.mellerex.android.pp.data.interactor.DisableAutopay;
import com.mellerex.android.pp.data.interactor.EnableAutopay;
import com.mellerex.android.pp.data.interactor.bill.GetBill;
import com.mellerex.android.pp.data.interactor.bill.PayBill;
import com.mellerex.android.pp.data.interactor.bill.ScheduleBillFactory;
import com.mellerex.android.pp.data.interactor.bill.UnscheduleBillFactory;
import com.mellerex.android.pp.data.model.AutopayData;
import com.mellerex.android.pp.data.model.Merchant;
import com.mellerex.android.pp.data.model.PaymentMethodSupport;
import com.mellerex.android.pp.data.model.bills.Bill;
import com.mellerex.android.pp.data.model.bills.BillPaymentResult;
import com.mellerex.android.pp.data.model.bills.ScheduleBillResult;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.ui.bills.model.AccountViewModel;
import com.mellerex.android.pp.ui.bills.model.AccountViewModelFactory;
import com.mellerex.android.pp.ui.bills.model.BillViewModel;
import com.mellerex.android.pp.ui.bills.model.SignedOutViewModel;
import com.mellerex.android.pp.ui.bills.view.BillView;
import com.mellerex.android.pp.utils.AlertDialogOptions;
import com.mellerex.android.pp.utils.AppResources;
import com.mellerex.android.pp.utils.MarkdownFormatter;
import com.mellerex.android.pp.utils.ResourceHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;

import renlalio.option.Option;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * The view field used throughout comes from BasePresenter and is set to null by detachView, so
 * every method that touches it assumes an attached view.
 */
public class BillPaymentPresenter extends BasePresenter<BillPaymentView> implements BillView.OnInteractionListener,
        PaymentDialogCallbacks {

    /**
     * Marks int arguments that choose the autopay action. AutopayToggleSubscriber treats 2 as
     * turning autopay off and reports 0, 1 and 2 as separate analytics events. With SOURCE
     * retention this is only a compile-time hint, and nothing checks the value at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AutopayMethod {
    }

    /**
     * Pairs the server's payment outcome with an optional refreshed account. BillPaymentSubscriber
     * shows the account only when it is non-null, but always reads billPaymentResult.
     */
    public static final class PaymentResult {
        public final BillPaymentResult billPaymentResult;

        @Nullable
        public final AccountViewModel accountViewModel;

        public PaymentResult(BillPaymentResult billPaymentResult, AccountViewModel accountViewModel) {
            this.billPaymentResult = billPaymentResult;
            this.accountViewModel = accountViewModel;
        }
    }

    public final Merchant merchant;
    public final MerchantReloader merchantReloader;
    public final UserAuthentication userAuthentication;
    public final GetBill getBill;
    public final GetBestPaymentMethodFactory getBestPaymentMethodFactory;
    public final DisableAutopay.Builder disableAutopayBuilder;
    public final BillPaymentResourceHelper resourceHelper;
    public final BillPaymentPreferences preferences;
    public final PayBill.Builder payBillBuilder;
    public final ScheduleBillFactory scheduleBillFactory;
    public final UnscheduleBillFactory unscheduleBillFactory;
    public final AccountViewModelFactory accountViewModelFactory;
    public final BillViewModelFactory billViewModelFactory;
    public final BillPaymentAnalytics analytics;
    public final ErrorHandler errorHandler;
    public final PresentingErrorHandler.ErrorMessagePresenter errorMessagePresenter;
    /**
     * Starts as an already-unsubscribed subscription so detachView can call unsubscribe before any
     * request has run. Each new load, method lookup or autopay request overwrites it, so only the
     * latest one is cancelled on detach.
     */
    public Subscription subscription = Subscriptions.unsubscribed();
    /**
     * The payment, schedule or autopay request in flight; BillPaymentActivity asks before leaving
     * while it runs.
     */
    public Subscription paymentSubscription = Subscriptions.unsubscribed();
    /**
     * One builder is reused across toggles, and toggleAutopay overwrites its merchant id, token
     * and method index before each request is built.
     */
    public final EnableAutopay.Builder enableAutopayBuilder;

    /**
     * Only stores the injected collaborators; no request runs until start is called with an
     * attached view.
     */
    @Inject
    @SuppressWarnings("checkstyle:ParameterNumber")
    public BillPaymentPresenter(Merchant merchant, MerchantReloader merchantReloader,
                                UserAuthentication userAuthentication,
                                GetBill getBill,
                                GetBestPaymentMethodFactory getBestPaymentMethodFactory,
                                EnableAutopay.Builder enableAutopayBuilder,
                                DisableAutopay.Builder disableAutopayBuilder,
                                BillPaymentResourceHelper resourceHelper,
                                BillPaymentPreferences preferences,
                                PayBill.Builder payBillBuilder,
                                ScheduleBillFactory scheduleBillFactory,
                                UnscheduleBillFactory unscheduleBillFactory,
                                AccountViewModelFactory accountViewModelFactory,
                                BillViewModelFactory billViewModelFactory,
                                BillPaymentAnalytics analytics,
                                @ThemedErrorHandler ErrorHandler errorHandler,
                                PresentingErrorHandler.ErrorMessagePresenter errorMessagePresenter) {
        super();
        this.merchant = merchant;
        this.merchantReloader = merchantReloader;
        this.userAuthentication = userAuthentication;
        this.getBill = getBill;
        this.getBestPaymentMethodFactory = getBestPaymentMethodFactory;
        this.enableAutopayBuilder = enableAutopayBuilder;
        this.disableAutopayBuilder = disableAutopayBuilder;
        this.resourceHelper = resourceHelper;
        this.preferences = preferences;
        this.payBillBuilder = payBillBuilder;
        this.scheduleBillFactory = scheduleBillFactory;
        this.unscheduleBillFactory = unscheduleBillFactory;
        this.accountViewModelFactory = accountViewModelFactory;
        this.billViewModelFactory = billViewModelFactory;
        this.analytics = analytics;
        this.errorHandler = errorHandler;
        this.errorMessagePresenter = errorMessagePresenter;
    }

    @Override
    public final void onPaymentScheduleDateClick() {
        view.showDatePicker();
    }

    @Override
    public final void onActionClick() {
        // Without a passcode, nothing can be confirmed, so the user is sent to activation and no
        // dialog is shown.
        if (!userAuthentication.isPasscodeSet()) {
            view.showActivation();
            return;
        }
        // The passcode is set at this point, but an account with no bill leads to registering
        // interest instead of paying; getAccountViewModel must be non-null here.
        if (getAccountViewModel().getBill() == null) {
            view.showRegisterBillInterest();
            return;
        }
        // A bill with no selected payment method sends the user to add one before any confirmation
        // is shown.
        if (getAccountViewModel().getBillViewModel().getPaymentMethod() == null) {
            view.showAddPaymentMethod();
            return;
        }

        // A scheduled payment uses a title template whose noun placeholder is replaced in lower
        // case under Locale.US, so a noun "Bill" becomes "bill". An immediate payment uses the
        // shared confirm title.
        ResourceHelper strings = resourceHelper.resourceHelper;
        CharSequence title;
        if (getScheduleDate() != null) {
            String paymentLabelNoun = resourceHelper.getPaymentLabelNoun();
            title = MarkdownFormatter.format(
                    strings.getAppResource(AppResources.PAYMENT_CONFIRM_SCHEDULE_TITLE_FORMAT).replace(
                            "$Merchant.PaymentLabel.Noun$", paymentLabelNoun.toLowerCase(Locale.US))
            );
        } else {
            title = strings.getPaymentConfirmTitle(resourceHelper.getPaymentLabelNoun());
        }

        AlertDialogOptions.Builder aBuilder = AlertDialogOptions.builder();
        aBuilder.setTitle(title);
        final BillViewModel billViewModel = getAccountViewModel().getBillViewModel();
        // Amount and currency come from the same bill view model checked above, so the message
        // matches the bill and method currently shown.
        final double amount = billViewModel.amount();
        final String currencySymbol = billViewModel.currencySymbol();
        final LocalDate scheduleDate = getScheduleDate();
        final CharSequence message;
        if (scheduleDate != null) {
            String formattedAmount = resourceHelper.formatAmount(currencySymbol, amount);
            String formattedDate = resourceHelper.formatDate(scheduleDate);
            String merchantName = resourceHelper.merchant.name();
            // The amount, merchant name and date placeholders are filled by plain String.replace,
            // which leaves the template unchanged for any placeholder it does not contain.
            // MarkdownFormatter then styles the marked text with a new bold span from the
            // supplier.
            message = MarkdownFormatter.formatWithSpan(
                    strings.getAppResource(AppResources.PAYMENT_CONFIRM_SCHEDULE_DESCRIPTION_FORMAT)
                            .replace("$Payment.Amount$", formattedAmount)
                            .replace("$Merchant.Name$", merchantName)
                            .replace("$Payment.Date$", formattedDate),
                    () -> new StyleSpan(Typeface.BOLD));
        } else {
            String formattedAmount = resourceHelper.formatAmount(currencySymbol, amount);
            String paymentLabelNoun = resourceHelper.getPaymentLabelNoun();
            message = strings.getPaymentConfirmDescription(paymentLabelNoun, formattedAmount,
                    resourceHelper.merchant.name(), () -> new StyleSpan(Typeface.BOLD));
        }
        aBuilder.setMessage(message);
        // Only a positive button is set, and this method only shows the dialog; no payment request
        // is sent from here.
        aBuilder.setPositiveButton(
                MarkdownFormatter.format(strings.getAppResource(AppResources.PAYMENT_CONFIRM_BUTTON)));

        AlertDialogOptions dialogOptions = aBuilder.build();
        view.showInfoDialog(dialogOptions);

    }

    @Override
    public final void onPaymentMethodClick() {
        view.showMethodPicker(merchant);
    }

    /**
     * Reloads from the server when the view holds no account or no passcode is set; loadAccount
     * itself then handles the missing passcode. A held signed-out account triggers a merchant
     * reload instead of being shown. Any other held account is shown again without a request.
     */
    @Override
    public final void start() {
        AccountViewModel account = getAccountViewModel();
        boolean forceLoadBill = (account == null || !userAuthentication.isPasscodeSet());
        if (forceLoadBill) {
            loadAccount(true, null);
        } else {
            if (account.getBillViewModel() instanceof SignedOutViewModel) {
                merchantReloader.reload();
                return;
            }
            view.showAccount(account);
        }
    }

    /**
     * Cancels the request held in subscription before dropping the view, so that request's
     * callbacks are not delivered after detach.
     */
    @Override
    public final void detachView() {
        subscription.unsubscribe();
        view = null;
    }

    /**
     * Fills the shared builder with the merchant id, the bill's anticipated token and the selected
     * method index, which fall back to null and -1 when the account, bill or method is missing.
     * autopayMethod is passed only to AutopayToggleSubscriber, which uses it for analytics and for
     * resetting the switch on failure.
     */
    public final void toggleAutopay(@AutopayMethod int autopayMethod) {
        enableAutopayBuilder.merchantId = String.valueOf(merchant.id());
        enableAutopayBuilder.setAnticipatedPaymentToken(getPaymentToken());
        enableAutopayBuilder.setPaymentMethodIndex(getAutopayIndex());
        ApiUseCase<AutopayData> autopayUseCase = new EnableAutopay(enableAutopayBuilder);
        AutopayToggleSubscriber subscriber = new AutopayToggleSubscriber(autopayMethod);

        // Assigned to both fields, so the cancel in detachView and the in-flight check on
        // paymentSubscription see the same request.
        subscription = paymentSubscription = autopayUseCase.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The view is copied into a local first, so the callback reports to the view that started the
     * load. Without a passcode no request is made: the view is closed and shown an account built
     * from a null bill and a null method.
     */
    public final void loadAccount(boolean showEmptyState, @Nullable final Action0 onComplete) {
        final BillPaymentView view = this.view;
        if (!userAuthentication.isPasscodeSet()) {
            view.close();
            view.showAccount(createAccountViewModel(null, null));
            return;
        }

        // Empty state is for first loads. Reloads after an action show the bill progress state so
        // the current content remains.
        if (showEmptyState) {
            view.showEmptyState();
        } else {
            view.showBillProgress();
        }

        subscription = fetchAccount().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<AccountViewModel>(errorHandler) {
                    @Override
                    public void onEvent(@Nullable AccountViewModel accountViewModel, @Nullable Throwable e) {
                        // close runs first in every outcome, ending the empty or progress state
                        // shown above. A null value only closes the view, and onComplete then
                        // never runs.
                        view.close();
                        if (accountViewModel != null) {
                            view.showAccount(accountViewModel);
                            if (onComplete != null) {
                                onComplete.call();
                            }
                        }
                    }
                });
    }

    /**
     * Both arguments may be null, as when loadAccount builds the signed-out account. The bill goes
     * to both factories, so the account and its bill model refer to the same bill.
     */
    public final AccountViewModel createAccountViewModel(Bill bill, PPPaymentMethod paymentMethod) {
        BillViewModel billViewModel = billViewModelFactory.createViewModel(bill, paymentMethod);
        return accountViewModelFactory.createAccountViewModel(billViewModel, bill);
    }

    public final Observable<AccountViewModel> fetchAccount() {
        // Each bill becomes an account view model with the best payment method for it; no bill
        // gives an account built from nulls.
        return getBill.execute()
                .flatMap(new BillPaymentCallback(this, 5));
    }

    /**
     * Reads the account the view holds rather than a presenter field, so callers see whatever was
     * last passed to showAccount. It may return null and throws when no view is attached.
     */
    public final AccountViewModel getAccountViewModel() {
        return view.getAccount();
    }

    /**
     * A non-null date means the user has chosen a date later than the earliest one, so the bill
     * is paid later. onActionClick and selectPaymentMethod branch on this.
     */
    @Nullable
    public final LocalDate getScheduleDate() {
        return (LocalDate) Option.ofObj(getAccountViewModel())
                .map(AccountViewModel::getBillViewModel)
                .map(BillViewModel::getPaymentSchedule)
                .filter(schedule -> !schedule.isEarliestSelected())
                .map(schedule -> schedule.getSelectedPaymentDate())
                .match(date -> date, () -> null);
    }

    /**
     * Reloads with the empty state when the held account has no bill or its bill is payable; an
     * account with a non-payable bill is left as shown.
     */
    public final void refreshIfPayable() {
        Bill bill = getAccountViewModel().getBill();
        if (bill == null || bill.isPayable()) {
            loadAccount(true, null);
        }
    }

    @Override
    public final void onSecondaryActionClick() {
        // Only a bill scheduled via pay later can have its schedule removed. The user confirms
        // first; the confirmation's positive button sends the request (BillPaymentActivity).
        Option.ofObj(getAccountViewModel())
                .map(AccountViewModel::getBill)
                .filter(Bill::isScheduledViaPayLater)
                .ifSome(new BillPaymentPresenterAction(this, 1));
    }

    public final void selectPaymentMethod(int selectedIndex, boolean ppPrimaryPayment) {
        // The choice is recorded on the merchant's PaymentMethodSupport before the lookup starts.
        merchant.paymentMethodSupport().setBestPaymentMethodIndex(selectedIndex);

        // make sure the selected index is one of the available payment methods
        PaymentMethodSupport paymentMethodSupport = merchant.paymentMethodSupport();
        // For example, picking index 3 when only 0 and 1 are available leaves 0, 1 and 3 in the
        // list and forces a primary-payment lookup.
        if (!paymentMethodSupport.availablePaymentMethodIndexes().contains(selectedIndex)) {
            paymentMethodSupport.availablePaymentMethodIndexes().add(selectedIndex);
            ppPrimaryPayment = true;
        }

        view.showBillProgress();

        // get a payment method to pass to the bill view model
        final Bill bill = getAccountViewModel().getBill();
        subscription = getBestPaymentMethodFactory.create(bill, ppPrimaryPayment).observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<PPPaymentMethod>(this.errorHandler) {
                    @Override
                    public void onEvent(@Nullable PPPaymentMethod paymentMethod, @Nullable Throwable throwable) {
                        view.close();
                        // The date is read from the account still shown, before
                        // updateBillViewModel replaces it, so a chosen later date carries over
                        // into the new bill model. If the earliest date is selected, the date is
                        // null and the new model keeps its default. When the lookup fails,
                        // paymentMethod is null and a bill model without a method is still built.
                        LocalDate paymentScheduleDate = getScheduleDate();
                        final BillViewModel billViewModel =
                                billViewModelFactory.createViewModel(bill, paymentMethod);
                        if (billViewModel.getPaymentSchedule() != null
                                && paymentScheduleDate != null) {
                            billViewModel.getPaymentSchedule().updateSelectedDate(paymentScheduleDate, resourceHelper);
                        }
                        updateBillViewModel(billViewModel);
                    }
                });
    }

    /**
     * Rebuilds the whole account around the new bill model and keeps the current account's bill.
     * An AssertionError is thrown when the view holds no account, because there is no bill to
     * keep.
     */
    public final void updateBillViewModel(BillViewModel billViewModel) {
        AccountViewModel currentAccount = view.getAccount();
        if (currentAccount == null) {
            throw new AssertionError("Modifying BillViewModel without an AccountViewModel");
        } else {
            AccountViewModel updatedAccount =
                    accountViewModelFactory.createAccountViewModel(billViewModel, currentAccount.getBill());
            view.showAccount(updatedAccount);
        }
    }

    /**
     * Static so inner subscribers can pass the presenter in explicitly. A null message is replaced
     * by the PaymentDescriptionSupplier fallback, and the title is always the generic error title
     * string.
     */
    public static void showErrorMessage(BillPaymentPresenter presenter, String errorMessage) {
        BillPaymentResourceHelper resourceHelper = presenter.resourceHelper;
        String message = (String) Option.ofObj(errorMessage)
                .orDefault(new PaymentDescriptionSupplier(resourceHelper, 1));

        presenter.errorMessagePresenter.showMessage(
                presenter.resourceHelper.resourceHelper.getString(R.string.error_title), message);
    }

    /**
     * A null view, account or bill makes this chain throw NullPointerException, which is turned
     * into a null token.
     */
    public final String getPaymentToken() {
        try {
            return getAccountViewModel().getBill().anticipatedPaymentToken();
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * Follows the same pattern: a null view, account, bill model or payment method yields -1
     * instead of an index.
     */
    public final int getAutopayIndex() {
        try {
            return getAccountViewModel().getBillViewModel().getPaymentMethod().Index;
        } catch (NullPointerException npe) {
            return -1;
        }
    }

    /**
     * Handles the result of a pay or pay-later request. payLater selects the analytics events and
     * the success message shown, and it suppresses the autopay prompt.
     */
    public class BillPaymentSubscriber extends SimpleSubscriber<PaymentResult> {

        public final boolean payLater;

        public BillPaymentSubscriber(boolean payLater) {
            this.payLater = payLater;
        }

        /**
         * Shows bill progress as soon as the request subscribes; only an immediate payment is
         * reported as initiated.
         */
        @Override
        public final void onStart() {
            super.onStart();

            view.showBillProgress();

            if (!payLater) {
                analytics.trackPayment("Payment initiated", analytics.merchantId);
            }
        }

        @Override
        public final void onEvent(@Nullable PaymentResult value, @Nullable Throwable e) {
            // The form is cleared and the view closed in every outcome: success, returned failure
            // or error.
            view.clearForm();
            view.close();

            if (value != null) {
                // Shown before the outcome is examined; the autopay check below reads the account
                // back from the view.
                AccountViewModel account = value.accountViewModel;
                if (account != null) {
                    view.showAccount(account);
                }

                BillPaymentPresenter presenter = BillPaymentPresenter.this;
                BillPaymentResult a = value.billPaymentResult;
                boolean payLater = this.payLater;
                if (a.success()) {
                    if (payLater) {
                        presenter.analytics.trackPayLater("Pay Later succeeded", presenter.analytics.merchantId);
                    } else {
                        presenter.analytics.trackPaymentEvent("Payment succeeded", "Bill payment");
                    }

                    // prompt for autopay once if it is available but not yet enabled
                    boolean autopayPrompt = false;
                    AccountViewModel model = presenter.getAccountViewModel();
                    BillPaymentPreferences prefs = presenter.preferences;
                    // A missing stored flag reads as false, so the first successful payment with
                    // autopay available and off shows the prompt.
                    if (!prefs.preferences.getBoolean(prefs.getAutopayPreferenceKey(), false)
                            && model.isAutopayUserInteractionEnabled() && !model.isAutopayEnabled()) {
                        autopayPrompt = true;
                    }

                    // only prompt if not using pay later (schedule)
                    if (autopayPrompt && !payLater) {
                        AlertDialogOptions.Builder aBuilder = AlertDialogOptions.builder();
                        aBuilder.setTitle(a.messageTitle());
                        BillPaymentResourceHelper helper = presenter.resourceHelper;
                        ResourceHelper strings = helper.resourceHelper;
                        String merchantName = helper.merchant.name();
                        aBuilder.setMessage(
                                strings.formatAppResource(AppResources.AUTOPAY_USE_FOR_MERCHANT_DESCRIPTION, merchantName));
                        aBuilder.setPositiveButton(
                                MarkdownFormatter.format(presenter.resourceHelper.resourceHelper
                                        .getAppResource(AppResources.AUTOPAY_USE_CONFIRM_LABEL)));
                        aBuilder.setNegativeButton(
                                MarkdownFormatter.format(presenter.resourceHelper.resourceHelper
                                        .getAppResource(AppResources.AUTOPAY_USE_CANCEL_LABEL)));
                        // The dialog reuses the payment result's title, so the outcome heading
                        // appears above the autopay offer in place of the success message.
                        presenter.view.showConfirmDialog(aBuilder.build());

                        BillPaymentPreferences autopayPrefs = presenter.preferences;
                        // The flag is set as soon as the prompt is shown, whatever the user
                        // chooses. Later successful payments skip the prompt and show the success
                        // message instead.
                        autopayPrefs.preferences.edit().putBoolean(autopayPrefs.getAutopayPreferenceKey(), true).apply();
                    } else {
                        if (payLater) {
                            // A pay-later success and an immediate success each show their own
                            // success message.
                            presenter.view.showPayLaterSuccess(a.successMessageBody());
                        } else {
                            CharSequence statusText = a.successMessageBody();
                            presenter.view.showPaymentSuccess(statusText);
                        }
                    }
                } else {

                    // show a summary alert for failure
                    String errorMessage = a.errorMessages().get(0);
                    // Only the first error message reaches the summary.
                    BillPaymentResult.ResultCode resultCode = a.resultCode();
                    @Nullable
                    CharSequence title = a.messageTitle();
                    if (payLater) {
                        presenter.analytics.trackPayLaterFailure(resultCode);
                    } else {
                        presenter.analytics.trackPaymentEvent("Payment failed", resultCode.name());
                    }
                    // The result code selects a view tag: INVALID_PAYMENT_METHOD gives
                    // update_payment_method_tag, INVALID_MERCHANT_VERSION gives
                    // invalid_merchant_tag, and any other code gives null.
                    String tag;
                    switch (resultCode) {
                        case INVALID_PAYMENT_METHOD:
                            tag = "update_payment_method_tag";
                            break;
                        case INVALID_MERCHANT_VERSION:
                            tag = "invalid_merchant_tag";
                            break;
                        default:
                            tag = null;
                    }
                    presenter.view.showSummary(title, errorMessage, tag);
                }
            } else {
                // a bill payment request has failed
                errorHandler.handleError(e);
                // After errorHandler sees the throwable, analytics records a pay-later failure as
                // ResultCode.ERROR, an ApiCallException by its toString, and any other throwable
                // by its simple class name.
                if (payLater) {
                    analytics.trackPayLaterFailure(BillPaymentResult.ResultCode.ERROR);
                } else if (e instanceof ApiCallException) {
                    analytics.trackPaymentEvent("Payment failed", ((ApiCallException) e).toString());
                } else {
                    analytics.trackPaymentEvent("Payment failed", e.getClass().getSimpleName());
                }
            }
        }

    }

    /**
     * Handles an autopay toggle result. The view is captured when the subscriber is created, so
     * results go to the view that was attached when toggleAutopay ran.
     */
    public class AutopayToggleSubscriber extends SimpleSubscriber<AutopayData> {

        public final BillPaymentView view = BillPaymentPresenter.this.view;
        public final boolean toggle;
        public final int method;

        public AutopayToggleSubscriber(@AutopayMethod int method) {
            // toggle is the switch state the user asked for: true for any method except 2. Method
            // 2 therefore means turning autopay off, and on failure the switch is set back on.
            toggle = method != 2;
            this.method = method;
        }

        @Override
        public final void onStart() {
            super.onStart();
            view.showBillProgress();
        }

        @Override
        public final void onEvent(@Nullable AutopayData autopayData, @Nullable Throwable e) {
            view.clearForm();
            // Only a non-null result reporting success counts. A method value outside 0 to 2 still
            // reloads but records no analytics event.
            if (autopayData != null && autopayData.success()) {
                switch (method) {
                    case 0:
                        analytics.trackAutopay("Autopay enabled via offer", analytics.merchantId);
                        break;
                    case 1:
                        analytics.trackAutopay("Autopay enabled", analytics.merchantId);
                        break;
                    case 2:
                        analytics.trackAutopay("Autopay disabled", analytics.merchantId);
                        break;
                    default:
                        break;
                }
                // On success, the account reloads with the bill progress state instead of the empty state,
                // so the current screen stays visible.
                loadAccount(false, null);
            } else {
                view.close();
                // On failure, the switch is set back to the inverse of the attempted toggle.
                view.setAutopayChecked(!toggle);
                // A null result means the request itself failed, so it goes to errorHandler. A
                // returned failure shows its own message, or the fallback when that message is
                // null.
                if (autopayData == null) {
                    errorHandler.handleError(e);
                } else {
                    showErrorMessage(BillPaymentPresenter.this, autopayData.errorMessage());
                }
            }
        }
    }

    /**
     * Handles the result of removing a pay-later schedule and, like AutopayToggleSubscriber, keeps
     * the view that was attached when it was created.
     */
    public class UnscheduleBillSubscriber extends SimpleSubscriber<ScheduleBillResult> {
        public final BillPaymentPresenter presenter = BillPaymentPresenter.this;
        public final BillPaymentView view;

        public UnscheduleBillSubscriber() {
            view = BillPaymentPresenter.this.view;
        }

        @Override
        public final void onStart() {
            super.onStart();
            view.showBillProgress();
        }

        @Override
        public final void onEvent(@Nullable ScheduleBillResult value, @Nullable Throwable e) {
            view.clearForm();
            if (value != null && value.success()) {
                analytics.trackPayLater("Remove schedule succeeded", analytics.merchantId);
                // The reload keeps the current content under the progress state.
                // UnscheduleSuccessAction runs only after the new account has been shown.
                loadAccount(false, new UnscheduleSuccessAction(this));
            } else {
                view.close();
                BillPaymentPresenter presenter = BillPaymentPresenter.this;
                // A null result falls through to errorHandler with the throwable; a failed
                // result's message goes to showErrorMessage.
                Option.ofObj(value)
                        .map(ScheduleBillResult::errorMessage)
                        .ifSome(message -> showErrorMessage(presenter, message))
                        .ifNone(() -> errorHandler.handleError(e));
            }
        }
    }
}
