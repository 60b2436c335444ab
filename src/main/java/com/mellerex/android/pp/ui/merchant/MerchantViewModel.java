/*
 * Holds the state and decision logic behind a merchant payment screen. It loads one recipient
 * through GetLegacyMerchant on an Rx subscription delivered on the main thread, maps it into a
 * MerchantSummary, builds the reference fields, picks a payment method, checks the typed amount
 * and hands a PayData to the listener. Two state values run side by side, viewState for the whole
 * screen and paymentMethodState for the method picker, and each is changed through its setter so
 * the listener is told. Every screen change goes out through ViewModelListener, which must be set
 * before any load, state change or pay action because those calls dereference it directly. A pay
 * attempt stores its inputs, so applyPaymentMethod can resubmit them when pendingPayment is set.
 */
package com.mellerex.android.pp.ui.merchant;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.dagger.ActivityScope;
import com.mellerex.android.pp.data.SimpleSubscriber;
import com.mellerex.android.pp.data.errors.ApiCallException;
import com.mellerex.android.pp.data.interactor.GetLegacyMerchant;
import com.mellerex.android.pp.data.model.Status;
import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.eo.model.PPMerchantSearchResult;
import com.mellerex.android.pp.eo.model.PPMultiChoiceData;
import com.mellerex.android.pp.eo.model.PPPayReference;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.eo.model.PPRecipient;
import com.mellerex.android.pp.eo.model.PPRecurringFrequency;
import com.mellerex.android.pp.eo.model.PPReferenceDefinition;
import com.mellerex.android.pp.eo.model.PPReferenceValue;
import com.mellerex.android.pp.server.PPServerJobUtil;
import com.mellerex.android.pp.server.StatusCode;
import com.mellerex.android.pp.server.job.PPSetFavouriteJob;
import com.mellerex.android.pp.ui.PPMessagePresenter;
import com.mellerex.android.pp.ui.PPServerRequestAsyncTask;
import com.mellerex.android.pp.ui.bills.ThemeColor;
import com.mellerex.android.pp.ui.bills.model.MerchantSummary;
import com.mellerex.android.pp.ui.bills.model.MerchantSummaryMapper;
import com.mellerex.android.pp.utils.AppResources;
import com.mellerex.android.pp.utils.PPAmountUtil;
import com.mellerex.android.pp.utils.PPDateUtil;
import com.mellerex.android.pp.utils.PPPaymentNounUtil;
import com.mellerex.android.pp.utils.RaygunException;
import com.mellerex.android.pp.utils.ResourceHelper;
import com.mellerex.android.pp.utils.analytics.HitBuilders;
import com.mellerex.android.pp.utils.analytics.Tracker;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;
import nz.co.meldavia.android.model.JSAModel;
import nz.co.meldavia.android.util.JSAArrayUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

/**
 * Bound to Dagger's activity scope, so one instance and its mutable fields are shared by
 * everything injected within that activity's component.
 */
@ActivityScope
public class MerchantViewModel implements JSAOnEventListener<JSAPropertyChangeEvent> {

    /**
     * Set only by applyPaymentMethod; submitPayment stops at the amount-required message while
     * this is null.
     */
    public PPPaymentMethod selectedPaymentMethod;
    /**
     * Rebuilt on each successful load from recipient.LastPaidAmount using the default locale; null
     * when the recipient carries no last paid amount.
     */
    public String lastPaidAmountText;
    public Mode mode;
    public PPRecipient recipient;
    /**
     * Non-null only when the selected method's type is exactly "ACH" and a recipient is loaded;
     * any other method sets it back to null.
     */
    public CharSequence recurringTermsText;
    /**
     * When true, the next applyPaymentMethod clears it and resubmits lastAmountInput with
     * referenceHolders; submitPayment also clears it after handing off a PayData.
     */
    public boolean pendingPayment;
    /**
     * Makes a NORMAL mode payment recurring and selects the "Recurring" session label; in
     * RECURRING_PAYMENT mode the mode alone already makes it recurring.
     */
    public boolean isRecurringFlag;
    public PPRecurringFrequency recurringFrequency = PPRecurringFrequency.MONTHLY;
    /**
     * Null means a recurring payment starts today, as worked out by getRecurringStartDate.
     */
    public Date scheduledDate;
    /**
     * Earlier entered values; buildReferenceDefinitions matches them to definitions by id and lets
     * them win over last-used and default values.
     */
    public List<PPReferenceValue> referenceValues;
    public MerchantViewModel.SetFavouriteAsyncTask setFavouriteTask;
    public MerchantViewModel.ViewModelListener listener;
    /**
     * -1 means no choice. Kept across reloads so selectBestPaymentMethod tries the user's earlier
     * pick before the recipient's suggested index.
     */
    public Integer selectedMethodIndex = -1;
    public PaymentMethodState paymentMethodState = PaymentMethodState.UNINITIALIZED;
    public ViewModelState viewState = ViewModelState.UNINITIALIZED;
    /**
     * Cleared and refilled by buildReferenceDefinitions, one entry per recipient definition in the
     * recipient's order.
     */
    public ArrayList<ViewReferenceDefinition> referenceDefinitions = new ArrayList<>();
    /**
     * Snapshot taken when a merchant request starts; used only in the diagnostic log written when
     * payment support data is missing.
     */
    public boolean wasLoggedInOnRequest;
    /**
     * Starts true so the first refreshIfNeeded after logging in reloads.
     * MerchantSubscriber.onStart sets it to whether the user was logged out at request time, so
     * after a logged-in load it is false and the loaded recipient is kept.
     */
    public boolean loadWhenLoggedIn = true;
    /**
     * True from MerchantSubscriber.onStart until onEvent; refreshIfNeeded does nothing while it is
     * set, and selectBestPaymentMethod holds back the PAY state.
     */
    public boolean loading = false;
    /**
     * Starts as an already unsubscribed Subscription so fetchMerchant and cancelRequests can call
     * unsubscribe before any request has been made.
     */
    public Subscription subscription = Subscriptions.unsubscribed();

    public final PPApplicationModel appModel;
    public final ResourceHelper resourceHelper;
    /**
     * One shared builder; fetchMerchant writes the current merchant id into it before each
     * request.
     */
    public final GetLegacyMerchant.Builder merchantBuilder;
    public final MerchantErrorHandler errorHandler;

    /**
     * Milliseconds at request start, used to report how long the request took in the diagnostic
     * log.
     */
    public long requestStartTime;
    /**
     * For debug/describing state via raygun errors.
     */
    public String requestLog = "";
    /**
     * Context used for resources.
     */
    public Context context;
    /**
     * Amount text of the last attempted payment submission.
     */
    public String lastAmountInput;
    /**
     * Reference holders of the last attempted payment submission.
     */
    public List<PPUIReferenceHolder> referenceHolders;
    /**
     * Must be non-null before loadMerchant, isFavourite or the analytics step, because
     * getMerchantId requires it; replaced with the mapping of each loaded recipient.
     */
    @Nullable
    public MerchantSummary merchantSummary;

    @Inject
    public MerchantViewModel(MerchantViewModel.Mode mode, PPApplicationModel appModel, ResourceHelper resourceHelper,
                             GetLegacyMerchant.Builder merchantBuilder,
                             MerchantErrorHandler errorHandler, Context context) {
        this.appModel = appModel;
        this.resourceHelper = resourceHelper;
        this.context = context;
        this.mode = mode;
        this.merchantBuilder = merchantBuilder;
        this.errorHandler = errorHandler;
    }

    /**
     * Wraps text in an HTML bold tag as given, e.g. "Rent" becomes "<b>Rent</b>".
     */
    public final String emphasize(String str) {
        return "<b>" + str + "</b>";
    }

    /**
     * Drops the merchant subscription and cancels any favourite task with interruption. loading is
     * reset so the next refreshIfNeeded is not blocked by a request that will never finish.
     */
    public final void cancelRequests() {
        subscription.unsubscribe();
        loading = false;
        if (setFavouriteTask != null) {
            setFavouriteTask.cancel(true);
            setFavouriteTask = null;
        }
    }

    /**
     * requestLog grows by one marker on every load and is only read in the diagnostic report; the
     * plain MerchantSubscriber is the default result handler.
     */
    public final void loadMerchant() {
        // keeps a trail of the requests made, for error reports.
        requestLog += "GetRecipientTask, ";
        fetchMerchant(new MerchantViewModel.MerchantSubscriber());
    }

    /**
     * Formats the full weekday name in the locale of the context's resource configuration, e.g. a
     * Monday date gives "Monday" under an English locale.
     */
    public final String getDayOfWeekName(Date d) {
        SimpleDateFormat dayFormat =
                new SimpleDateFormat("EEEE", context.getResources().getConfiguration().locale);
        return dayFormat.format(d);
    }

    /**
     * Returns a status line only for NO_VALID_PAYMENT_METHODS and LOGGED_OUT, and null for every
     * other state. Both formats take the verb, the merchant name and the lower-cased noun in that
     * order, so recipient must be loaded in those states.
     */
    public final String getExtraInfoText() {
        if (viewState == ViewModelState.NO_VALID_PAYMENT_METHODS) {
            return String.format(context.getString(R.string.status_not_able_to_make_payment),
                    getPaymentVerb(recipient),
                    getMerchantName(),
                    getPaymentNoun(recipient).toLowerCase()
            );
        }
        if (viewState == ViewModelState.LOGGED_OUT) {
            return String.format(context.getString(R.string.status_not_logged_in),
                    getPaymentVerb(recipient),
                    getMerchantName(),
                    getPaymentNoun(recipient).toLowerCase()
            );
        }
        return null;
    }

    /**
     * Throws NullPointerException with the given message when merchantSummary is null, instead of
     * returning null.
     */
    @NonNull
    public final String getMerchantId() {
        Objects.requireNonNull(merchantSummary, "Merchant summary must not be null");
        return merchantSummary.getIdOrHandle();
    }

    /**
     * Uses the recipient's own label verb, lower-cased, when both the label and its verb are
     * present, and otherwise the default verb string.
     */
    public final String getPaymentVerb(PPRecipient recipient) {
        return recipient.hasPaymentLabel() && recipient.PaymentLabel.hasVerb()
                ? recipient.PaymentLabel.getVerb().toLowerCase()
                : context.getString(R.string.default_payment_verb);
    }

    /**
     * Checks are ordered and the first match wins: logged out, restricted to anticipated payments,
     * no valid methods, recurring with a start on another day, the recipient's own button label,
     * then the default. Example: recurring with scheduledDate tomorrow gives the recurring-start
     * text; with scheduledDate null the start is today, so it falls through to the label checks.
     */
    public final String getPayButtonText() {
        if (viewState == ViewModelState.LOGGED_OUT) {
            return context.getString(R.string.mrch_log_in_btn);
        }

        if (recipient != null && recipient.getRestrictedToAnticipatedPayments()) {
            return context.getString(R.string.mrch_pay_btn_send_se);
        }
        if (paymentMethodState == PaymentMethodState.NO_VALID_PAYMENT_METHODS) {
            return context.getString(R.string.merchant_pay_action_not_available);
        }
        if (isRecurring() && !PPDateUtil.isSameDay(getRecurringStartDate(), Calendar.getInstance())) {
            return context.getString(R.string.options_recurring_start);
        }
        if (hasRecipient() && recipient.PayButtonLabel != null) {
            return recipient.PayButtonLabel;
        } else {
            return context.getString(R.string.mrch_pay_btn);
        }

    }

    /**
     * Takes the merchant's own primary colour when the summary has one, and otherwise the default
     * colour resource.
     */
    @VisibleForTesting
    public final ThemeColor getPrimaryThemeColor() {
        return this.merchantSummary != null && this.merchantSummary.themeColor() != null
                ? this.merchantSummary.themeColor()
                : ThemeColor.fromColorResource(this.context, R.color.merchantDefaultPrimaryColor);
    }

    /**
     * Unsubscribes the previous request first so only one response can reach the view model at a
     * time. loading is cleared here and set again by the subscriber's onStart, and results are
     * observed on the Android main thread because the subscriber updates the listener.
     */
    public final void fetchMerchant(Subscriber<PPRecipient> merchantSubscriber) {
        subscription.unsubscribe();
        loading = false;
        GetLegacyMerchant.Builder builder = merchantBuilder;
        builder.legacyMerchantId = getMerchantId();
        subscription = new GetLegacyMerchant(builder).execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(merchantSubscriber);
    }

    /**
     * Returns a fresh current time on every call while no date is scheduled, so two calls can
     * differ by a few milliseconds.
     */
    public final Date getRecurringStartDate() {
        return scheduledDate == null
                ? Calendar.getInstance().getTime()
                : scheduledDate;
    }

    /**
     * Same fallback rule as the primary colour, using the summary's secondary colour and the
     * secondary default resource.
     */
    @VisibleForTesting
    public final ThemeColor getSecondaryThemeColor() {
        return (this.merchantSummary != null) && (this.merchantSummary.getSecondaryThemeColor() != null)
                ? this.merchantSummary.getSecondaryThemeColor()
                : ThemeColor.fromColorResource(this.context, R.color.merchantDefaultSecondaryColor);
    }

    /**
     * Does nothing while a request is running. Both modes reload on the same condition: no
     * recipient yet, or loadWhenLoggedIn still true and the user now logged in. Example: a load
     * made while logged out leaves loadWhenLoggedIn true; after a login, isRememberLogin is true,
     * so a new load starts and the listener hears onMerchantRequested.
     */
    public final void refreshIfNeeded() {
        if (loading) {
            return;
        }
        boolean merchantRequested = false;
        // reload when nothing is loaded yet, or when the user logged in since the last request
        boolean wasLoggedOutOnCreation = loadWhenLoggedIn && appModel.isRememberLogin();
        if (mode == Mode.NORMAL) {
            if (recipient == null || wasLoggedOutOnCreation) {
                merchantRequested = true;
                loadMerchant();
            }
        } else if (mode == Mode.RECURRING_PAYMENT) {
            if (recipient == null || wasLoggedOutOnCreation) {
                merchantRequested = true;
                loadMerchant();
            }
        }

        if (merchantRequested) {
            listener.onMerchantRequested();
        }
    }

    /**
     * Accepts three shapes with the locale's decimal separator: digits only ("12"), digits with a
     * separator and up to two decimals ("12." or "12.5"), and an optional whole part with one or
     * two decimals (".5"). Null, empty, signed or three-decimal input such as "12.345" is
     * rejected.
     */
    public final boolean isValidAmountFormat(String payAmountText) {
        if (payAmountText == null || payAmountText.length() == 0) {
            return false;
        }

        // xxx
        boolean amountWithNoDecimal = payAmountText.matches("^([0-9]+)$");

        // xxx.x  xxx.xx
        final String moneyRegex = "^([0-9]+)([" + PPAmountUtil.getDecimalSeparatorRegex() + "])([0-9]{0,2})$";
        boolean amountWithTwoDecimal = payAmountText.matches(moneyRegex);

        // .xx
        final String moneyWithoutUnitRegex = "^([0-9]*)([" + PPAmountUtil.getDecimalSeparatorRegex() + "])([0-9]{1,2})$";
        boolean amountWithoutUnit = payAmountText.matches(moneyWithoutUnitRegex);

        return amountWithNoDecimal || amountWithTwoDecimal || amountWithoutUnit;
    }

    /**
     * The event value is cast to Boolean, so it must be non-null. Only true moves to LOADING; the
     * finished case is handled by the paymentMethodsFetched event.
     */
    @JSAModel.EventMethod("fetchingPaymentMethods")
    public void onEventFetchingPaymentMethods(JSAPropertyChangeEvent args) {
        if ((Boolean) args.value) {
            setPaymentMethodState(PaymentMethodState.LOADING);
        }
    }

    /**
     * Selects a method once the model holds a payment method list; a null list asks the listener
     * to prompt for adding a method.
     */
    @JSAModel.EventMethod("paymentMethodsFetched")
    public void onEventPaymentMethodsFetched(JSAPropertyChangeEvent args) {
        if (appModel.getPaymentMethods() != null) {
            selectBestPaymentMethod();
        } else {
            listener.showPaymentMethodsRequired();
        }
    }

    public final boolean hasRecipient() {
        return recipient != null;
    }

    /**
     * True in RECURRING_PAYMENT mode whatever the flag says, or in NORMAL mode when
     * isRecurringFlag is set.
     */
    public final boolean isRecurring() {
        return mode == Mode.RECURRING_PAYMENT || isRecurringFlag;
    }

    /**
     * Returns false with no recipient. While favourites are not loaded it queues a fetch on every
     * call and answers false; the favouriteListUpdated event then lets the screen ask again.
     * Matching compares each favourite id as a string with the merchant id, e.g. id 42 matches
     * "42".
     */
    public final boolean isFavourite() {
        if (!hasRecipient()) {
            return false;
        }
        List<PPMerchantSearchResult> favourites = appModel.getRecentFavourites();
        if (favourites == null) {
            // favourites not loaded yet; request them.
            PPServerJobUtil.GetFavouritesIntentService.enqueueFavouritesFetch(context);
            return false;
        } else {
            final String id = getMerchantId();
            for (PPMerchantSearchResult fav : favourites) {
                if (String.valueOf(fav.id()).equals(id)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Past the logged-out check, recipient must be non-null. NORMAL mode always enters the block;
     * in RECURRING_PAYMENT mode a restricted merchant skips it silently, so the restricted message
     * below is only reached in NORMAL mode.
     */
    public final void onPayClicked() {
        if (viewState == ViewModelState.LOGGED_OUT) {
            listener.showLoggedOut();
            return;
        }
        // Recurring payment mode does nothing for merchants restricted to anticipated payments.
        if (mode == Mode.NORMAL ||
                (mode == Mode.RECURRING_PAYMENT && !recipient.getRestrictedToAnticipatedPayments())) {
            if (recipient.getRestrictedToAnticipatedPayments()) {
                listener.showRestrictedMerchant();
                return;
            }
            if (paymentMethodState == PaymentMethodState.NO_VALID_PAYMENT_METHODS) {
                listener.showNoPaymentMethodsError();
                return;
            }

            // Amount and references are read from the listener at click time and then go through
            // the same checks as an automatic resubmission.
            String amountText = listener.getAmountText();
            List<PPUIReferenceHolder> references = listener.getReferenceHolders();
            submitPayment(amountText, references);
        }
    }

    /**
     * Inputs are stored before any check so a later method selection can resubmit them. Checks run
     * in order (logged in, method chosen, amount valid), and each failure shows its own message
     * and stops.
     */
    public final void submitPayment(String amountText, List<PPUIReferenceHolder> referenceHolders) {
        // Set this incase we switch state and payment is automatically submitted.
        lastAmountInput = amountText;
        this.referenceHolders = referenceHolders;

        if (!appModel.isRememberLogin()) {
            listener.showLoggedOut();
            return;
        }
        if (selectedPaymentMethod == null) {
            listener.showAmountRequired();
            return;
        }
        if (!validateAmount(amountText)) {
            return;
        }

        // Normalised before parsing so BigDecimal receives a form it can read; validateAmount has
        // already accepted the same text, so the parse is not expected to fail.
        amountText = PPAmountUtil.normalizeDecimal(amountText);
        final BigDecimal payAmount = new BigDecimal(amountText);

        // reference details
        ArrayList<PPPayReference> payReferences = new ArrayList<>();
        List<PPUIReferenceHolder> shownReferenceDefinitions = referenceHolders;
        // Holders are checked in list order and the first failing validate stops the whole
        // payment. Holders whose value is null are left out of the references.
        for (PPUIReferenceHolder holder : shownReferenceDefinitions) {
            ViewReferenceDefinition def = holder.definition;

            if (!holder.validate()) {
                return;
            }
            if (holder.getValue() != null) {
                payReferences.add(new PPPayReference(def.id, def.order, holder.getValue()));
            }
        }

        PayData payData = new PayData();
        payData.mRecipient = recipient;
        payData.mPayAmount = payAmount;
        payData.mPaymentMethod = selectedPaymentMethod;
        payData.mPayReferences = payReferences;
        // Recurring frequency and start date are only filled for recurring payments; one-time
        // PayData keeps the class defaults.
        if (isRecurring()) {
            payData.mRecurringFrequency = recurringFrequency;
            payData.mRecurringStartDate = getRecurringStartDate();
            payData.mIsRecurring = isRecurring();
        }

        // Session label: standalone recurring mode wins, then the recurring flag, otherwise
        // one-time.
        if (mode == Mode.RECURRING_PAYMENT) {
            appModel.setSessionState("Standalone recurring");
        } else {
            if (isRecurringFlag) {
                appModel.setSessionState("Recurring");
            } else {
                appModel.setSessionState("One-time");
            }

        }
        listener.submitPay(payData);
        pendingPayment = false;
    }

    /**
     * The index is stored so a reload can reselect this method. Entering SELECT_PAYMENT notifies
     * the listener before any pending resubmission, and pendingPayment is cleared before
     * submitPayment runs so the resubmission happens at most once.
     */
    public final void applyPaymentMethod(PPPaymentMethod paymentMethod) {
        selectedMethodIndex = paymentMethod.Index;
        selectedPaymentMethod = paymentMethod;
        final boolean isACH = paymentMethod.PaymentMethodType != null && "ACH".equals(paymentMethod.PaymentMethodType);
        recurringTermsText = (isACH && recipient != null)
                ? resourceHelper.formatWithMerchantName(AppResources.PAYMENT_RECURRING_TERMS_FORMAT_ACH,
                        getMerchantName())
                : null;
        setPaymentMethodState(PaymentMethodState.SELECT_PAYMENT);
        if (pendingPayment) {
            pendingPayment = false;
            submitPayment(lastAmountInput, referenceHolders);
        }
    }

    /**
     * LOADING and UNINITIALIZED only record the state; just SELECT_PAYMENT and
     * NO_VALID_PAYMENT_METHODS call the listener.
     */
    public final void setPaymentMethodState(PaymentMethodState state) {
        paymentMethodState = state;
        switch (paymentMethodState) {
            case SELECT_PAYMENT:
                listener.showPaymentMethodSelected();
                break;
            case NO_VALID_PAYMENT_METHODS:
                listener.showNoPaymentMethods();
                break;
            case LOADING:
                break;
            case UNINITIALIZED:
                break;
        }
    }

    /**
     * Maps each state to listener calls: PAY and NO_AP_AVAILABLE show the pay state, LOADING and
     * UNINITIALIZED show loading, LOGGED_OUT shows the no-valid-methods view, and
     * NO_VALID_PAYMENT_METHODS shows that view followed by the pay state.
     */
    public final void setViewState(ViewModelState newState) {
        viewState = newState;
        switch (viewState) {
            case PAY:
                listener.showPayState();
                break;
            case LOADING:
            case UNINITIALIZED:
                listener.showLoading();
                break;
            case LOGGED_OUT:
                listener.showNoValidPaymentMethods();
                break;
            case NO_AP_AVAILABLE:
                listener.showPayState();
                break;
            case NO_VALID_PAYMENT_METHODS:
                listener.showNoValidPaymentMethods();
                listener.showPayState();
                break;
        }
    }

    // convenience function; attempts to calculate the best payment method to be used by this merchant.
    public final void selectBestPaymentMethod() {
        final ViewModelState afterSelectState = ViewModelState.PAY;
        if (selectedMethodIndex != null && selectedMethodIndex != -1) {
            PPPaymentMethod paymentMethod = appModel.getPaymentMethodByIndex(selectedMethodIndex);
            if (paymentMethod != null) {
                applyPaymentMethod(paymentMethod);
                if (!loading) {
                    setViewState(afterSelectState);
                }
                return;
            }
        }
        // try use best payment
        if (recipient != null && recipient.getBestPaymentMethodIndex() != null) {
            PPPaymentMethod paymentMethod = appModel.getPaymentMethodByIndex(recipient.getBestPaymentMethodIndex());
            if (paymentMethod != null) {
                applyPaymentMethod(paymentMethod);
                if (!loading) {
                    setViewState(afterSelectState);
                }
                return;
            }
        }
        // no usable payment method
        selectedMethodIndex = -1;
        final MerchantViewModel.PaymentMethodState newState = MerchantViewModel.PaymentMethodState.NO_VALID_PAYMENT_METHODS;
        setPaymentMethodState(newState);
        if (hasRecipient()) {
            setViewState(ViewModelState.NO_VALID_PAYMENT_METHODS);
        }
    }

    /**
     * Builds one display value per recipient definition. For choice lists, a choice whose Value
     * equals LastValueUsed gives its Label. Otherwise the last IsDefault choice seen is used, and
     * an empty list gives null. Free text uses LastValueUsed, then DefaultValue, then an empty
     * string. An earlier entered value with the same definition id then overrides all of these.
     */
    public final void buildReferenceDefinitions() {
        referenceDefinitions.clear();
        if (recipient == null || recipient.ReferenceDefinitions == null) {
            return;
        }
        for (PPReferenceDefinition refDef : recipient.ReferenceDefinitions) {
            String value = null;
            List<PPReferenceValue> prevReferenceValues = referenceValues;
            if (refDef.ContainsMultipleChoices) {
                if (!JSAArrayUtil.isEmpty(refDef.MultipleChoiceValues)) {
                    PPMultiChoiceData defaultChoice = null;
                    boolean matched = false;
                    // The scan stops at the first LastValueUsed match. Example: choices A (Apple)
                    // and B (Banana, default) with LastValueUsed "A" give "Apple"; with
                    // LastValueUsed "C" they give "Banana".
                    for (int j = 0; j < refDef.MultipleChoiceValues.size(); j++) {
                        PPMultiChoiceData choiceData = refDef.MultipleChoiceValues.get(j);
                        if (refDef.LastValueUsed != null && choiceData.Value.equals(refDef.LastValueUsed)) {
                            value = choiceData.Label;
                            matched = true;
                            break;
                        }
                        if (choiceData.IsDefault) {
                            defaultChoice = choiceData;
                        }
                    }
                    if (!matched && defaultChoice != null) {
                        value = defaultChoice.Label;
                    }
                }
            } else {
                value = refDef.LastValueUsed != null
                        ? refDef.LastValueUsed
                        : (refDef.DefaultValue != null ? refDef.DefaultValue : "");
            }

            if (!JSAArrayUtil.isEmpty(prevReferenceValues)) {
                Long id = refDef.Id;
                PPReferenceValue prevValue = null;
                for (PPReferenceValue rv : prevReferenceValues) {
                    if (rv.ReferenceDefinitionId.equals(id)) {
                        prevValue = rv;
                        break;
                    }
                }
                // For choice lists the earlier value is turned back into its label, and it becomes
                // null when no choice has that Value. Example: an earlier value "B" gives "Banana"
                // even if LastValueUsed was "A".
                if (prevValue != null) {
                    if (refDef.ContainsMultipleChoices) {
                        String prevValueStr = prevValue.Value;
                        String label = null;
                        for (PPMultiChoiceData mcd : refDef.MultipleChoiceValues) {
                            if (mcd.Value.equals(prevValueStr)) {
                                label = mcd.Label;
                                break;
                            }
                        }
                        value = label;
                    } else {
                        value = prevValue.Value;
                    }
                }
            }
            ViewReferenceDefinition viewDef = new ViewReferenceDefinition(value, refDef);
            referenceDefinitions.add(viewDef);
        }
    }

    /**
     * Returns false with no message when no recipient is loaded. The range is inclusive: with min
     * 1 and max 500, "0.50" fails, while "1" and "500" pass. The range message uses the currency
     * symbol and the recipient's PaymentMin and PaymentMax fields.
     */
    public final boolean validateAmount(String payAmountText) {
        if (recipient == null) {
            return false;
        }
        final BigDecimal paymentMin = recipient.getMinPayment();
        final BigDecimal paymentMax = recipient.getMaxPayment();
        final String prompt = context.getString(R.string.payment_prompt);

        if (!isValidAmountFormat(payAmountText)) {
            final String msg = context.getString(R.string.mrch_pay_amount_error);
            listener.showValidationError(prompt, msg);
            return false;
        }

        payAmountText = PPAmountUtil.normalizeDecimal(payAmountText);
        BigDecimal payAmount = new BigDecimal(payAmountText);

        if (payAmount.compareTo(paymentMin) < 0 || payAmount.compareTo(paymentMax) > 0) {
            final String msg = String.format(context.getString(R.string.mrch_pay_amount_error_with_min), recipient.CurrencySymbol,
                    recipient.PaymentMin, recipient.PaymentMax);
            listener.showValidationError(prompt, msg);
            return false;
        }
        return true;
    }

    /**
     * Null until a merchant summary exists, so text built from it before a load will contain null.
     */
    @Nullable
    public final String getMerchantName() {
        return merchantSummary == null ? null : merchantSummary.getHeading();
    }

    public final String getPaymentNoun(PPRecipient recipient) {
        return PPPaymentNounUtil.getPaymentNoun(context, recipient);
    }

    /**
     * Left empty; behaviour lives in the methods marked with JSAModel.EventMethod.
     */
    @Override
    public void onEvent(JSAPropertyChangeEvent args) {
        // no-op
    }

    /**
     * Both favourite events only ask the listener to refresh its favourite display, which then
     * re-reads isFavourite.
     */
    @JSAModel.EventMethod("favouriteListUpdated")
    public void onEventFavouriteListUpdated(JSAPropertyChangeEvent args) {
        listener.onFavouriteChanged();
    }

    @JSAModel.EventMethod("fetchingFavourites")
    public void onEventFavouritesLoadingUpdated(JSAPropertyChangeEvent args) {
        listener.onFavouriteChanged();
    }

    /**
     * Various possible view states.
     */
    public enum ViewModelState {
        /**
         * Initial state before any request; setViewState treats it like LOADING.
         */
        UNINITIALIZED,
        LOADING,
        PAY,
        /**
         * Set when a merchant loads while the user is not logged in; the pay button then offers
         * login.
         */
        LOGGED_OUT,
        NO_VALID_PAYMENT_METHODS,
        /**
         * Set when a merchant restricted to anticipated payments loads in RECURRING_PAYMENT mode.
         */
        NO_AP_AVAILABLE
    }

    /**
     * Tracks only the payment method picker, apart from the screen's viewState.
     */
    public enum PaymentMethodState {
        UNINITIALIZED,
        LOADING,
        SELECT_PAYMENT,
        NO_VALID_PAYMENT_METHODS
    }

    /**
     * Fixed at construction through injection; decides recurring behaviour and how restricted
     * merchants are handled.
     */
    public enum Mode {
        NORMAL,
        RECURRING_PAYMENT
    }

    /**
     * Loads the merchant, reporting errors through the merchant error handler.
     */
    public class MerchantSubscriber extends SimpleSubscriber<PPRecipient> {

        /**
         * Hands the view model's error handler to SimpleSubscriber.
         */
        public MerchantSubscriber() {
            super(MerchantViewModel.this.errorHandler);
        }

        /**
         * Records the login state and start time for this request, then shows loading. loading is
         * set last, after setViewState, so it stays true until onEvent.
         */
        @Override
        public final void onStart() {
            super.onStart();
            // remember the login state at request time
            loadWhenLoggedIn = !appModel.isRememberLogin();
            wasLoggedInOnRequest = appModel.isRememberLogin();
            requestStartTime = System.currentTimeMillis();
            listener.showLoading();
            setViewState(ViewModelState.LOADING);
            loading = true;
        }

        /**
         * Only acts when a recipient arrives; otherwise it just clears loading. While logged in,
         * missing payment support data causes a diagnostic log with the request log, duration and
         * which part was null. It then throws, so the recipient is not stored.
         */
        @Override
        public void onEvent(@Nullable PPRecipient recipient, @Nullable Throwable error) {
            loading = false;

            if (recipient != null) {

                // While logged in, the merchant must come with its payment method support.
                if (appModel.isRememberLogin()) {
                    PPRecipient.PPPaymentMethodSupport s = recipient.PaymentMethodSupport;
                    if (s == null || s.AvailablePaymentMethodIndexes == null) {
                        final String msg = "Null supported payment data when requesting merchant data while logged in";
                        List<String> logitems = new ArrayList<>();
                        logitems.add("Was user logged in on request: " + wasLoggedInOnRequest);
                        logitems.add("Request duration (ms): " + (System.currentTimeMillis() - requestStartTime));
                        logitems.add("Request execution: " + requestLog);
                        String paymentMethodState = s != null ?
                                (s.AvailablePaymentMethodIndexes == null ? "AvailablePaymentMethodIndexes null" : "payment support not null")
                                : "PaymentMethodSupport null";
                        Exception exception = new Exception(msg + ": " + paymentMethodState);
                        Timber.d(new RaygunException(exception, logitems), null);
                        throw ApiCallException.create(Status.create(StatusCode.UNKNOWN_ERROR));
                    }
                }

                // Order matters: the recipient is stored before references are built, and the
                // summary is replaced before theme colours are read from it.
                MerchantViewModel.this.recipient = recipient;
                merchantSummary = MerchantSummaryMapper.fromRecipient(recipient);
                lastPaidAmountText = recipient.LastPaidAmount != null ? PPAmountUtil.formatAmount(Locale.getDefault(), recipient.LastPaidAmount, false) : null;
                buildReferenceDefinitions();
                listener.onMerchantLoaded();
                listener.updateThemeColors(getPrimaryThemeColor(), getSecondaryThemeColor());

                if (appModel.isRememberLogin()) {
                    // Restricted merchants offer no payment method selection.
                    if (recipient.getRestrictedToAnticipatedPayments()) {
                        // Mode has only two values, so the final branch guards only against a
                        // value added to the enum later.
                        if (mode == Mode.NORMAL) {
                            listener.showRestrictedSummary(MerchantSummaryMapper.fromRecipient(recipient));
                        } else if (mode == Mode.RECURRING_PAYMENT) {
                            setViewState(ViewModelState.NO_AP_AVAILABLE);
                        } else {
                            throw new IllegalStateException("Unhandled state for restricted merchant");
                        }
                    } else {
                        PPApplicationModel oAppModel = appModel;
                        if (oAppModel.isRememberLogin()) {
                            // Payment methods load in the background when the model has none: a
                            // fetch is queued unless one is already running, and the
                            // paymentMethodsFetched event finishes selection. Resetting the index
                            // there lets that later selection use the recipient's best index.
                            setPaymentMethodState(PaymentMethodState.LOADING);
                            if (oAppModel.getPaymentMethods() != null) {
                                selectBestPaymentMethod();
                            } else {
                                if (!oAppModel.isFetchingPaymentMethods()) {
                                    PPServerJobUtil.GetPaymentMethodsIntentService.enqueuePaymentMethodsFetch(PPApplication.getContext());
                                }
                                selectedMethodIndex = -1;
                            }
                        }
                    }
                } else {
                    setViewState(ViewModelState.LOGGED_OUT);
                }
                // Records a merchant-viewed analytics event for every loaded recipient, logged in
                // or not, labelled with the merchant id.
                final Tracker tracker = PPApplication.getTracker();
                HitBuilders.EventBuilder hitBuilder = new HitBuilders.EventBuilder();
                hitBuilder.setCategory("Merchant");
                hitBuilder.setAction("Viewed merchant");
                hitBuilder.setLabel(getMerchantId());
                tracker.track(hitBuilder.build());
            }
        }
    }

    /**
     * Runs the normal load handling, then on success tells the user the merchant's payment method
     * support has changed. PAY is set only when no other load is in flight.
     */
    public class RefreshMerchantSubscriber extends MerchantSubscriber {
        @Override
        public final void onEvent(@Nullable PPRecipient recipient, @Nullable Throwable error) {
            super.onEvent(recipient, error);
            if (recipient != null) {
                // subclass specific: show an informative error dialog
                listener.showErrorDialog(context.getString(R.string.dialog_setup_payment_title),
                        context.getString(R.string.dialog_payment_merchant_changed_paymentmethod_support));
                // only switch to paying once loading has finished
                if (!loading) {
                    setViewState(ViewModelState.PAY);
                }
            }
        }
    }

    /**
     * Sets or clears the merchant as a favourite.
     */
    public class SetFavouriteAsyncTask extends PPServerRequestAsyncTask {
        /**
         * Reads the listener's message presenter during construction, so the listener must be set
         * before the task is created.
         */
        public SetFavouriteAsyncTask(Context context, Long merchantId, boolean isFavourite) {
            super(new PPSetFavouriteJob(),
                    context,
                    PPSetFavouriteJob.createBundle(merchantId, isFavourite),
                    listener.getMessagePresenter());
        }

        /**
         * A status code of 1 is reported to the listener as an unknown merchant and marked
         * handled; any other code is left to the base handling.
         */
        @Override
        public final boolean isErrorHandled(PPBaseResult response) {
            if (((PPSetFavouriteJob.PPSetFavouriteResult) response).getStatusCode() == 1) {
                listener.onUnknownMerchant();
                return true;
            } else {
                return false;
            }
        }

        /**
         * Tells the listener before the request runs so the favourite control can show the change
         * in progress.
         */
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            listener.onFavouriteChanged();
        }

        /**
         * Clears the task reference first so a later cancelRequests does not try to cancel a
         * finished task; the listener is told again after the response is handled.
         */
        public final void onPostExecute(PPSetFavouriteJob.PPSetFavouriteResult response) {
            setFavouriteTask = null;
            super.onPostExecute(response);
            handleResponse(response);
            listener.onFavouriteChanged();
        }

        /**
         * Casts and forwards, so the job must always produce a PPSetFavouriteResult.
         */
        @Override
        public final void onPostExecute(PPBaseResult response) {
            onPostExecute((PPSetFavouriteJob.PPSetFavouriteResult) response);
        }

        /**
         * Shows the generic error dialog only when the server request succeeded but the API
         * reported failure; every other combination returns silently.
         */
        private void handleResponse(PPSetFavouriteJob.PPSetFavouriteResult response) {
            boolean requestSuccess = response.wasServerRequestSuccessful();
            boolean apiRequestSuccess = response.wasApiRequestSuccessful();
            if (!requestSuccess || apiRequestSuccess) {
                return; // nothing to report
            }

            listener.showErrorDialog(MerchantViewModel.this.context.getString(R.string.dialog_error_title),
                    MerchantViewModel.this.context.getString(R.string.dialog_error_message));
        }
    }

    /**
     * The only route from the view model to the screen. Besides display callbacks, it supplies the
     * typed amount, reference holders and message presenter, and it receives unknown-merchant
     * reports through the inherited listener.
     */
    public interface ViewModelListener extends MerchantErrorHandler.UnknownMerchantListener {
        void showLoading();

        void hideProgress();

        void showErrorDialog(String title, String message);

        void showPaymentMethodsRequired();

        void showPayState();

        void showNoApAvailable();

        void showRestrictedMerchant();

        void showRestrictedSummary(MerchantSummary summary);

        void showNoPaymentMethodsError();

        void showPaymentMethodSelected();

        void showValidationError(String title, String message);

        void showAmountRequired();

        void showNoPaymentMethods();

        void showNoValidPaymentMethods();

        void showLoggedOut();

        void onMerchantRequested();

        void onMerchantLoaded();

        void submitPay(PayData payData);

        void onFavouriteChanged();

        void updateThemeColors(ThemeColor primary, ThemeColor secondary);

        String getAmountText();

        PPMessagePresenter getMessagePresenter();

        List<PPUIReferenceHolder> getReferenceHolders();

        List<PPReferenceValue> getReferenceValues();

        void updateRecurringDetails();

        @Override
        void onUnknownMerchant();
    }
}
