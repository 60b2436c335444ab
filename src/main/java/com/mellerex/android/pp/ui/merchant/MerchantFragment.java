/*
 * Renders the merchant payment screen from the injected MerchantViewModel: amount entry, payment
 * method, reference fields, the recurring schedule, information cards and a favourite star in the
 * action bar. The view model calls back through the ViewModelListener methods, which route either
 * to refreshViews, a staged rebuild of every section, or to narrower update methods; each one
 * reads viewModel.viewState, paymentMethodState and mode and sets visibility and text. User input
 * flows the other way: the pay button and keyboard actions call onPayClicked, the favourite menu
 * starts a view-model task, and the switch and frequency dialog write recurring fields back into
 * the view model. Navigation, activity-owned dialogs and loading indicators go to the host through
 * FragmentListener. The lifecycle fixes the order: onAttach takes the host, onCreateView binds
 * views, onActivityCreated injects and restores saved state, and onResume/onPause register and
 * unregister the view model with appModel.
 */
package com.mellerex.android.pp.ui.merchant;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.core.dagger.components.MerchantActivityComponent;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.eo.model.PPRecipient;
import com.mellerex.android.pp.eo.model.PPRecurringFrequency;
import com.mellerex.android.pp.eo.model.PPReferenceValue;
import com.mellerex.android.pp.server.PPServerJobUtil;
import com.mellerex.android.pp.ui.PPMessagePresenter;
import com.mellerex.android.pp.ui.bills.ThemeColor;
import com.mellerex.android.pp.ui.bills.model.MerchantSummary;
import com.mellerex.android.pp.ui.tracked.PPTrackedFragment;
import com.mellerex.android.pp.ui.views.ValidationEditText;
import com.mellerex.android.pp.utils.AppResources;
import com.mellerex.android.pp.utils.ErrorClearingTextWatcher;
import com.mellerex.android.pp.utils.MarkdownFormatter;
import com.mellerex.android.pp.utils.PPAmountUtil;
import com.mellerex.android.pp.utils.PPBaseTextWatcher;
import com.mellerex.android.pp.utils.PPDateUtil;
import com.mellerex.android.pp.utils.PPPaymentNounUtil;
import com.mellerex.android.pp.utils.PPReferenceUiCreator;
import com.mellerex.android.pp.utils.PPTextUtils;
import com.mellerex.android.pp.utils.ResourceHelper;
import com.mellerex.android.pp.utils.UIUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Serves as the view for MerchantViewModel, which is given this fragment as its listener in
 * onActivityCreated and calls the listener methods below. It also receives the frequency dialog's
 * result through onFrequencyPicked.
 */
public class MerchantFragment extends PPTrackedFragment
        implements MerchantViewModel.ViewModelListener, PPRecurringFrequencySelectionDialogFragment.FragmentListener {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Bottom padding put back on mAmountEditText after showValidationError sets a validation error
     * on it.
     */
    @BindDimen(R.dimen.merchant_input_bottom_padding)
    public int merchantInputBottomPadding;

    /**
     * Views below are bound by ButterKnife in onCreateView; until that call they are null, so no
     * update method may run earlier.
     */
    @BindView(R.id.pp_merchant_content_layout)
    public LinearLayout mContentLayout;
    @BindView(R.id.pp_amount_edittext)
    public ValidationEditText mAmountEditText;
    /**
     * Alternative amount input, used when resourceHelper.isFillFromRight() is true. refreshViews
     * shows either this field or the currency frame, never both.
     */
    @BindView(R.id.pp_amount_split)
    public EditText mFillFromRightAmountInput;
    @BindView(R.id.pp_currency_sign_textview)
    public TextView mCurrencyTextView;
    @BindView(R.id.pp_currency_symbol_layout)
    public ViewGroup mCurrencyFrameLayout;
    /**
     * Error line for the fill-from-right input: showValidationError fills and shows it, and the
     * next edit of that input clears and hides it again.
     */
    @BindView(R.id.pp_amount_error_textview)
    public TextView mAmountError;
    @BindView(R.id.pp_amount_edittext_container)
    public TextInputLayout mAmountContainer;
    @BindView(R.id.recurring_layout)
    public RelativeLayout mRecurringLinearLayout;
    @BindView(R.id.pp_payment_method_layout)
    public LinearLayout mPaymentMethodLayout;
    @BindView(R.id.pp_payment_method_progressbar)
    public ProgressBar mPaymentMethodProgressBar;
    @BindView(R.id.pp_payment_method_textview)
    public TextView mPaymentMethodTextView;
    @BindView(R.id.pp_payment_method_note_textview)
    public TextView mPaymentMethodNoteTextView;
    @BindView(R.id.pp_payment_footernote_textview)
    public TextView mPaymentFooterNoteTextView;
    @BindView(R.id.pp_reference_fields_layout)
    public LinearLayout mReferenceFieldsLayout;
    @BindView(R.id.recurring_details_layout)
    public View mRecurringDetailsLayout;
    @BindView(R.id.recurring_switch)
    public SwitchCompat mRecurringSwitch;
    @BindView(R.id.recurring_toggle_label)
    public TextView mRecurringToggleLabel;
    @BindView(R.id.frequency_textview)
    public TextView mFrequencyTextView;
    @BindView(R.id.recurring_details_textview)
    public TextView mRecurringDetailsTextView;
    @BindView(R.id.recurring_terms_textview)
    public TextView mRecurringTermsTextView;
    @BindView(R.id.pp_primary_action_btn)
    public Button mPrimaryActionButton;
    @BindView(R.id.merchant_coordinator_layout)
    public CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.top_card_view_heading)
    public LinearLayout topCardHeadingLinearLayout;
    @BindView(R.id.pp_merchant_second_layout_title)
    public TextView mAnticipatedPaymentDetailsTitleTextView;
    @BindView(R.id.pp_merchant_second_layout)
    public CardView mAnticipatedPaymentDetailsCardLayout;
    @BindView(R.id.pp_merchant_second_layout_subtitle)
    public TextView mAnticipatedPaymentDetailsBodyTextView;
    @BindView(R.id.pp_extra_info_layout)
    public LinearLayout mExtraInfoLinearLayout;
    @BindView(R.id.pp_extra_info_body_textview)
    public TextView mExtraInfoBodyTextView;
    @BindView(R.id.pp_extra_info_divider)
    public View mExtraInfoDividerView;
    @BindView(R.id.pp_references_layout)
    public LinearLayout referenceLayout;

    /**
     * Filled by the component injection at the start of onActivityCreated; the click and editor
     * listeners depend on it being set by the time the user can interact.
     */
    @Inject
    public MerchantViewModel viewModel;
    @Inject
    public MerchantNavigator navigator;
    @Inject
    public ResourceHelper resourceHelper;

    /**
     * Host activity, cast in onAttach; every navigation, dialog and loading request from this
     * screen goes through it.
     */
    public FragmentListener listener;
    /**
     * One holder per reference field, built in stage 7 of refreshViews in the order of
     * viewModel.referenceDefinitions. It is read by the reference editor listener,
     * getReferenceValues and getReferenceHolders.
     */
    public ArrayList<PPUIReferenceHolder> referenceHolders = new ArrayList<>();
    /**
     * Null until refreshViews first shows the amount section; each such pass replaces it, and
     * getAmountText reads its prefix.
     */
    public FillFromRightTextFormatter fillFromRightFormatter = null;
    /**
     * Set in onCreateOptionsMenu together with actionBarProgressBar; updateFavouriteMenu does
     * nothing while it is still null.
     */
    public MenuItem favouriteMenuItem;
    public ProgressBar actionBarProgressBar;

    /**
     * Holds the payment-methods-required dialog while it is showing, so showPaymentMethodsRequired
     * does not stack a second copy.
     */
    public AlertDialog dialog;

    /**
     * Payment method taps go straight to the host, which owns the selection screen.
     */
    public View.OnClickListener paymentMethodClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            listener.onPaymentMethodSelected();
        }
    };

    /**
     * Pay button taps hand the decision to the view model; this fragment only reacts to the
     * callbacks that follow.
     */
    public View.OnClickListener primaryActionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            viewModel.onPayClicked();
        }
    };
    /**
     * Keyboard actions on the standard amount field. DONE with a valid amount pays and consumes
     * the event; NEXT with a valid amount returns false so the system moves focus to the next
     * field.
     */
    public TextView.OnEditorActionListener amountEditorActionListener =
            new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    // DONE action
                    if (i == EditorInfo.IME_ACTION_DONE && viewModel.validateAmount(
                            getAmountText())) {
                        viewModel.onPayClicked();
                        return true;
                    }
                    // NEXT action
                    if (i == EditorInfo.IME_ACTION_NEXT && viewModel.validateAmount(
                            getAmountText())) {
                        // Continue
                        return false;
                    }
                    // Reached for invalid amounts and any other action: an invalid NEXT returns
                    // true, which consumes it and keeps focus on the amount, while an invalid DONE
                    // and every other action return false.
                    return i == EditorInfo.IME_ACTION_NEXT;
                }
            };
    /**
     * Keyboard actions on the reference fields. DONE starts payment without any field check here;
     * NEXT validates only the field that raised it.
     */
    public TextView.OnEditorActionListener referenceEditorActionListener =
            new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
                    // DONE action
                    if (i == EditorInfo.IME_ACTION_DONE) {
                        // Execute primary action
                        viewModel.onPayClicked();
                    }
                    // NEXT action
                    if (i == EditorInfo.IME_ACTION_NEXT) {
                        // The listener is handed to PPReferenceUiCreator for the reference fields,
                        // so the view is expected to be one of their EditTexts.
                        EditText previousEditText = (EditText) view;
                        Boolean isValid = Boolean.FALSE;
                        for (PPUIReferenceHolder reference : referenceHolders) {
                            // Matched by identity against each holder's field. If no holder owns
                            // the view, isValid stays FALSE and the NEXT action is consumed.
                            if (reference.editText == previousEditText) {
                                isValid = reference.validate();
                                break;
                            }
                        }
                        // Keeps the focus on the current input while it is invalid
                        return !isValid;
                    }
                    // DONE lands here after starting payment and returns false, as does any other
                    // action.
                    return false;
                }
            };
    /**
     * Kept in a field so the target stays reachable during the load; Picasso holds targets only
     * weakly and would otherwise drop the callback.
     */
    public Target paymentMethodIconTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // The load can finish after the fragment is detached, when getResources would throw.
            if (!isAdded()) {
                return;
            }
            // The height is logo_height_normal and the width follows the icon's aspect ratio.
            int iconHeight = getResources().getDimensionPixelOffset(R.dimen.logo_height_normal);
            // Example: a 200x100 bitmap with iconHeight 40 becomes round(200 * 40 / 100) = 80 wide
            // and 40 high. Math.max keeps the width at least 1 for very narrow images, for
            // instance 1x1000 giving round(0.04) = 0, because createScaledBitmap rejects a zero
            // width.
            bitmap = Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round((float) bitmap.getWidth() * iconHeight / bitmap.getHeight())),
                iconHeight,
                true);
            Drawable drawable = new BitmapDrawable(getResources(), bitmap);
            // Bounds match the scaled bitmap, so the icon is drawn at its scaled size.
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // Places the icon after the nickname text and replaces any previous compound
            // drawables.
            mPaymentMethodTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                drawable, null);
        }

        // A failed load leaves whatever icon the text view already had.
        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    /**
     * The currency text view's layout params must be FrameLayout.LayoutParams, so its parent has
     * to be a FrameLayout or the cast fails.
     */
    public final void setCurrencyMargin(@DimenRes int amountMargin) {
        int margin = getResources().getDimensionPixelSize(amountMargin);
        ((FrameLayout.LayoutParams) mCurrencyTextView.getLayoutParams()).rightMargin = margin;
    }

    /**
     * The currency shows only in PAY with a selected method (index not -1). Then a validation
     * state of 2 gives padding_25 and any other state padding_20; outside that case padding_22 is
     * used.
     */
    public final void updateCurrencyMargin() {
        boolean showCurrency = (viewModel.viewState == MerchantViewModel.ViewModelState.PAY) &&
                viewModel.selectedMethodIndex != -1;
        if (showCurrency) {
            if (mAmountEditText.getValidationState() != 2) {
                setCurrencyMargin(R.dimen.padding_20);
            } else {
                setCurrencyMargin(R.dimen.padding_25);
            }
        } else {
            setCurrencyMargin(R.dimen.padding_22);
        }
    }

    /**
     * Called on menu creation, on favourite changes and from refreshViews; the menu item is absent
     * until onCreateOptionsMenu has run.
     */
    public final void updateFavouriteMenu() {

        if (favouriteMenuItem == null) {
            return;
        }
        // Example: in PAY with a favourite task still running, the spinner shows and the star
        // hides; once the task is cleared and favourites are not loading, the star shows instead.
        // In any other view state both are hidden.
        boolean showFavouriteMenu =
                (viewModel.viewState == MerchantViewModel.ViewModelState.PAY ||
                        viewModel.viewState == MerchantViewModel.ViewModelState.NO_AP_AVAILABLE ||
                        viewModel.viewState ==
                                MerchantViewModel.ViewModelState.NO_VALID_PAYMENT_METHODS);
        // the favourite state is still loading while a favourite task exists or favourites are being fetched
        boolean isFavouriteLoaded = viewModel.setFavouriteTask == null
                && !viewModel.appModel.isFavouritesLoading();
        // The spinner and the star are never visible together; both need showFavouriteMenu and
        // they split on isFavouriteLoaded.
        boolean shouldDisplayActionBarProgressBar = showFavouriteMenu && !isFavouriteLoaded;
        boolean shouldDisplayFavouriteStar = showFavouriteMenu && isFavouriteLoaded;
        actionBarProgressBar
                .setVisibility(shouldDisplayActionBarProgressBar ? View.VISIBLE : View.GONE);
        favouriteMenuItem.setVisible(shouldDisplayFavouriteStar);
        if (shouldDisplayFavouriteStar) {
            // The icon reflects the current favourite flag and is only set while the star is
            // visible.
            if (viewModel.isFavourite()) {
                favouriteMenuItem.setIcon(R.drawable.star_filled);
            } else {
                favouriteMenuItem.setIcon(R.drawable.star_outline);
            }
        }
    }

    /**
     * Keeps the host's loading indicator and this fragment's content in step: while loading, the
     * host shows its loader and the content layout is removed from layout.
     */
    public final void updateContentVisibility() {

        // the first two view states are loading states
        int ordinal = viewModel.viewState.ordinal();
        boolean isLoading = ordinal == 0 || ordinal == 1;
        if (isLoading) {
            listener.showLoading();
        } else {
            listener.showContent();
        }
        mContentLayout.setVisibility(isLoading ? View.GONE : View.VISIBLE);

    }

    /**
     * Refreshes the payment method row, its note and the footer note. It runs from refreshViews
     * and on its own when a method is selected.
     */
    public final void updatePaymentMethodViews() {
        // Payment method sections should be visible when the viewstate is PAY

        boolean isPaymentMethodSectionVisible =
                viewModel.viewState != MerchantViewModel.ViewModelState.LOGGED_OUT &&
                        viewModel.viewState == MerchantViewModel.ViewModelState.PAY;

        mPaymentMethodLayout.setVisibility(isPaymentMethodSectionVisible ? View.VISIBLE : View.GONE);

        if (isPaymentMethodSectionVisible) {
            // The spinner should only be visible when the paymentMethodState is LOADING
            boolean isPaymentSpinnerVisible =
                    viewModel.paymentMethodState == MerchantViewModel.PaymentMethodState.LOADING;
            // Inside a visible section the spinner and the method text depend on the same
            // paymentMethodState, so in LOADING only the spinner appears.
            mPaymentMethodProgressBar.setVisibility(isPaymentSpinnerVisible ?
                    View.VISIBLE : View.GONE);

            // This text view should be visible when paymentMethodState is SELECT_PAYMENT
            boolean isPaymentSelectVisible =
                    viewModel.paymentMethodState ==
                            MerchantViewModel.PaymentMethodState.SELECT_PAYMENT;

            mPaymentMethodTextView.setVisibility(isPaymentSelectVisible ? View.VISIBLE : View.GONE);
            if (isPaymentSelectVisible) {
                mPaymentMethodTextView.setEnabled(viewModel.paymentMethodState ==
                        MerchantViewModel.PaymentMethodState.SELECT_PAYMENT);
                // With no selected method the text is cleared rather than left with an old
                // nickname.
                mPaymentMethodTextView.setText(
                        viewModel.selectedPaymentMethod == null ? null :
                                viewModel.selectedPaymentMethod.Nickname
                );

                // Loads the method's icon into paymentMethodIconTarget, which scales it and
                // attaches it beside the nickname when the load succeeds.
                Picasso.with(getActivity())
                        .load(viewModel.selectedPaymentMethod == null ? null :
                                        viewModel.selectedPaymentMethod.Icon)
                        .into(paymentMethodIconTarget);
            }
        }

        // The note follows selectedMethodIndex rather than the section visibility above, so it can
        // show outside PAY as long as a method index is set and the state is neither
        // NO_VALID_PAYMENT_METHODS nor LOGGED_OUT.
        boolean isPaymentMethodInfoVisible =
                viewModel.viewState != MerchantViewModel.ViewModelState.NO_VALID_PAYMENT_METHODS &&
                        viewModel.viewState != MerchantViewModel.ViewModelState.LOGGED_OUT &&
                        (viewModel.selectedMethodIndex != -1);
        mPaymentMethodNoteTextView
                .setVisibility(isPaymentMethodInfoVisible ? View.VISIBLE : View.GONE);
        // The note text comes from the recipient and is cleared when no recipient is loaded.
        mPaymentMethodNoteTextView.setText(
                viewModel.recipient == null ? null : viewModel.recipient.PaymentMethodNote
        );


        // The footer note needs PAY and any payment method state other than
        // NO_VALID_PAYMENT_METHODS.
        boolean isPaymentFooterNoteVisible =
                viewModel.viewState == MerchantViewModel.ViewModelState.PAY &&
                        viewModel.paymentMethodState !=
                                MerchantViewModel.PaymentMethodState.NO_VALID_PAYMENT_METHODS;
        mPaymentFooterNoteTextView
                .setVisibility(isPaymentFooterNoteVisible ? View.VISIBLE : View.GONE);
        mPaymentFooterNoteTextView.setText(
                viewModel.recipient == null ? null : viewModel.recipient.PaymentFooterNote
        );

    }

    /**
     * Sets the pay button's visibility, label and text size. It is called at the end of
     * refreshViews, updateRecurringViews and updateRecurringDetails, so it runs after every
     * recurring change.
     */
    public final void updatePrimaryActionButton() {
        boolean isPrimaryActionVisible = true;
        // LOGGED_OUT keeps the button visible; in every mode other than ordinal 1 it also stays
        // visible.
        if (viewModel.viewState == MerchantViewModel.ViewModelState.LOGGED_OUT) {
            // If the merchant is loggedout the button should always display
            isPrimaryActionVisible = true;
        } else if (viewModel.mode.ordinal() == 1) {
            // Hidden when the merchant is unknown or restricted to anticipated payments
            isPrimaryActionVisible = viewModel.recipient != null &&
                    !viewModel.recipient.getRestrictedToAnticipatedPayments();
        }

        mPrimaryActionButton.setVisibility(isPrimaryActionVisible ? View.VISIBLE : View.GONE);

        // getPayButtonText is called again below; the label and the size choice both use its
        // current value.
        mPrimaryActionButton.setText(viewModel.getPayButtonText());

        // Resize button text if it's more than one word
        float textSize = viewModel.getPayButtonText().contains(" ") ?
                viewModel.context.getResources().getDimension(R.dimen.merchant_action_btn_two_line_text_size) :
                viewModel.context.getResources().getDimension(R.dimen.merchant_action_btn_one_line_text_size);
        // getDimension returns pixels, so the size is applied in PX units; the default SP unit
        // would scale it a second time.
        mPrimaryActionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

    }

    /**
     * Recurring terms are refreshed first, then the details block is shown or hidden from
     * viewModel.isRecurring().
     */
    public final void updateRecurringViews() {
        updateRecurringTerms();
        if (viewModel.isRecurring()) {
            mRecurringDetailsLayout.setVisibility(View.VISIBLE);
            // Entering recurring mode rebuilds the summary text through updateRecurringDetails, which
            // also refreshes the pay button.
            updateRecurringDetails();
        } else {
            // Leaving recurring mode only hides the details; their text stays until the next
            // updateRecurringDetails.
            mRecurringDetailsLayout.setVisibility(View.GONE);
        }
        // Called here for the non-recurring path too, so the pay button label follows the toggle
        // either way.
        updatePrimaryActionButton();
    }

    /**
     * The toggle row is hidden in RECURRING_PAYMENT mode and whenever no payment can be selected.
     * The details are rebuilt only when recurring is on in PAY with SELECT_PAYMENT.
     */
    public final void updateRecurringToggle() {
        // When should it be hidden based on mode
        boolean isRecurringToggleVisible = viewModel.mode != MerchantViewModel.Mode.RECURRING_PAYMENT &&
                viewModel.paymentMethodState == MerchantViewModel.PaymentMethodState.SELECT_PAYMENT;
        mRecurringLinearLayout.setVisibility(isRecurringToggleVisible ? View.VISIBLE : View.GONE);

        // When should it be visible based on ViewModelState
        boolean isRecurringViewVisible = viewModel.isRecurring() && //Check model value
                viewModel.paymentMethodState == MerchantViewModel.PaymentMethodState.SELECT_PAYMENT &&
                viewModel.viewState == MerchantViewModel.ViewModelState.PAY;

        if (isRecurringViewVisible) {
            updateRecurringViews();
        }
    }

    @Override
    public final void updateThemeColors(ThemeColor primaryThemeColor, ThemeColor secondaryThemeColor) {
        // The primary colour tints the pay button; the secondary colour is passed to the host for
        // its own chrome.
        UIUtils.applyTint(mPrimaryActionButton, primaryThemeColor.getColorStateList());
        listener.setThemeColor(secondaryThemeColor);
    }

    /**
     * Reached from onFrequencyPicked and updateRecurringViews. It expects
     * viewModel.recurringFrequency to be set, since getResourceId is called on it directly.
     */
    @Override
    public final void updateRecurringDetails() {
        // Rebuilds the frequency label and the recurring details sentence
        // from the current frequency and start date. It ends by refreshing the pay button.
        mFrequencyTextView.setText(viewModel.recurringFrequency.getResourceId());

        // "today" is taken once and used both for the start date text and for the choice of
        // details format below.
        Date startDate = viewModel.getRecurringStartDate();
        Calendar today = Calendar.getInstance();
        // A start date on today's date is shown with the today string; any other date uses day
        // number, full month name and year in the device's configured locale.
        String startDateText = viewModel.emphasize(PPDateUtil.isSameDay(startDate, today)
                ? viewModel.context.getString(R.string.today)
                : new SimpleDateFormat("d MMMM y", viewModel.context.getResources().getConfiguration().locale)
                        .format(startDate));

        String frequencyText;
        // Weekly and fortnightly schedules name the weekday of the start date, monthly names its
        // day of the month, and first-and-fifteenth uses a fixed string.
        switch (viewModel.recurringFrequency) {
            case WEEKLY:
                frequencyText = String.format(viewModel.context.getString(R.string.frequency_every_week_on),
                        viewModel.getDayOfWeekName(viewModel.getRecurringStartDate()));
                break;
            case FORTNIGHTLY:
                frequencyText = String.format(viewModel.context.getString(R.string.frequency_every_two_weeks_on),
                        viewModel.getDayOfWeekName(viewModel.getRecurringStartDate()));
                break;
            case MONTHLY: {
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(viewModel.getRecurringStartDate());
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                // English ordinal suffix for the day of the month
                String dayText;
                // 11, 12 and 13 take "th" before the last-digit rule, so 11 gives "11th" rather
                // than "11st".
                if (dayOfMonth >= 11 && dayOfMonth <= 13) {
                    dayText = dayOfMonth + "th";
                } else {
                    // Examples: 1 gives "1st", 22 gives "22nd", 23 gives "23rd", and 30 falls to
                    // the default, giving "30th".
                    switch (dayOfMonth % 10) {
                        case 1:
                            dayText = dayOfMonth + "st";
                            break;
                        case 2:
                            dayText = dayOfMonth + "nd";
                            break;
                        case 3:
                            dayText = dayOfMonth + "rd";
                            break;
                        default:
                            dayText = dayOfMonth + "th";
                            break;
                    }
                }
                frequencyText = String.format(viewModel.context.getString(R.string.frequency_every_month_on), dayText);
                break;
            }
            case FIRST_AND_FIFTEENTH:
                frequencyText = viewModel.context.getString(R.string.on_first_and_fifteenth);
                break;
            // An unexpected frequency is logged at debug level with a stack trace and shown by its
            // enum name, so the text is never left unset.
            default:
                Timber.d(new Exception("Invalid frequency selected:" + viewModel.recurringFrequency.toString()),
                        null);
                frequencyText = viewModel.recurringFrequency.toString();
                break;
        }
        String emphasizedFrequency = viewModel.emphasize(frequencyText);

        // The start date text and the frequency text are both emphasized the same way before they
        // go into the format.
        String detailsFormat = PPDateUtil.isSameDay(startDate, today)
                ? viewModel.context.getString(R.string.recurring_details_today)
                : viewModel.context.getString(R.string.recurring_details_future);
        PPRecipient recipient = viewModel.recipient;
        // The plural noun comes from the recipient's payment label when it has one; otherwise the
        // default plural string is used, including when no recipient is loaded.
        String pluralNoun = recipient != null && recipient.hasPaymentLabel()
                && recipient.getPaymentLabel().hasNounPlural()
                ? recipient.getPaymentLabel().getNounPlural()
                : viewModel.context.getString(R.string.default_payment_noun_plural);
        // Format arguments in order: lowercased payment noun, plural noun, start date text,
        // frequency text. The result is parsed with Html.fromHtml, so HTML in the format or in the
        // inserted pieces is rendered, not shown literally.
        mRecurringDetailsTextView.setText(Html.fromHtml(String.format(detailsFormat,
                PPPaymentNounUtil.getPaymentNoun(viewModel.context, viewModel.recipient).toLowerCase(),
                pluralNoun, startDateText, emphasizedFrequency)));
        updatePrimaryActionButton();
    }

    /**
     * Fills the recipient's payment noun, lowercased, into the toggle label resource and renders
     * it through MarkdownFormatter. It runs on every refresh and again when the merchant loads.
     */
    public final void updateRecurringToggleLabel() {
        mRecurringToggleLabel.setText(MarkdownFormatter.format(
            viewModel.resourceHelper.getResourceString(AppResources.PAYMENT_RECURRING_TOGGLE).replace(
                    "$Merchant.PaymentLabel.Noun$", viewModel.getPaymentNoun(
                            viewModel.recipient).toLowerCase()))
        );
    }

    /**
     * The terms need both recurring mode and a selected method. Otherwise the text is cleared as
     * well as hidden, so stale terms cannot reappear when the view is shown again.
     */
    public final void updateRecurringTerms() {
        if (viewModel.isRecurring() && viewModel.selectedPaymentMethod != null) {
            mRecurringTermsTextView.setText(viewModel.recurringTermsText);
            mRecurringTermsTextView.setVisibility(View.VISIBLE);
        } else {
            mRecurringTermsTextView.setVisibility(View.GONE);
            mRecurringTermsTextView.setText("");
        }
    }

    /**
     * Rebuilds the whole screen from the view model in stages; several ViewModelListener callbacks
     * call it. It ends by refreshing the recurring terms and the pay button, which earlier stages
     * may have changed.
     */
    public final void refreshViews() {
        // Stage 1
        updateContentVisibility();
        updateFavouriteMenu();
        updateRecurringToggleLabel();

        // ------------------------------------------------------------------------------------ //
        // Stage 2
        // Anticipated Payments section
        //
        // When should it be visible based on ViewModelState and Mode
        boolean isAnticipatedPaymentSectionVisible =
                viewModel.viewState != MerchantViewModel.ViewModelState.LOGGED_OUT &&
                        viewModel.recipient != null &&
                        viewModel.recipient.getRestrictedToAnticipatedPayments();

        mAnticipatedPaymentDetailsCardLayout.setVisibility(
                isAnticipatedPaymentSectionVisible ? View.VISIBLE : View.GONE);


        if (isAnticipatedPaymentSectionVisible) {

            // Anticipated payment information section's title should only be displayed when mode ==
            // RECURRING_PAYMENT
            String anticipatedPaymentTitle =
                    viewModel.mode == MerchantViewModel.Mode.RECURRING_PAYMENT &&
                            viewModel.recipient != null &&
                            viewModel.recipient.getRestrictedToAnticipatedPayments() ?
                            viewModel.context
                                    .getString(R.string.merchant_recurring_no_ap_title_text) : null;

            // Anticipated payment information section's body should be displayed based on Mode
            String anticipatedPaymentBody =
                    viewModel.mode == MerchantViewModel.Mode.RECURRING_PAYMENT &&
                            viewModel.recipient != null &&
                            viewModel.recipient.getRestrictedToAnticipatedPayments() ?
                            viewModel.context
                                    .getString(R.string.merchant_recurring_no_ap_body_text) : null;

            mAnticipatedPaymentDetailsBodyTextView.setText(anticipatedPaymentBody);
            mAnticipatedPaymentDetailsBodyTextView.setVisibility(View.VISIBLE);

            // The title is hidden whenever it is null or empty.
            if (!PPTextUtils.isEmpty(anticipatedPaymentTitle)) {
                mAnticipatedPaymentDetailsTitleTextView.setText(anticipatedPaymentTitle);
                mAnticipatedPaymentDetailsTitleTextView.setVisibility(View.VISIBLE);
            } else {
                mAnticipatedPaymentDetailsTitleTextView.setVisibility(View.GONE);
            }

            // The card's text colour and the top heading's background come from fixed colour
            // resources rather than the merchant theme. The background is only set here and is not
            // reset when the card hides.
            int anticipatedPaymentAccentColor =
                    viewModel.context.getColor(R.color.merchant_subscription_text_color);
            mAnticipatedPaymentDetailsBodyTextView.setTextColor(anticipatedPaymentAccentColor);

            int anticipatedPaymentBackGroundColor =
                    viewModel.context.getColor(R.color.merchant_subscription_background_color);
            topCardHeadingLinearLayout.setBackgroundColor(anticipatedPaymentBackGroundColor);
        }

        // ------------------------------------------------------------------------------------ //
        // Stage 3
        // Merchant information section
        //

        // When should it be visible based on ViewModelState and Mode
        boolean isMerchantProfileSectionVisible = !PPTextUtils.isEmpty(viewModel.getExtraInfoText()) &&
                (viewModel.viewState == MerchantViewModel.ViewModelState.LOGGED_OUT ||
                        viewModel.viewState == MerchantViewModel.ViewModelState.NO_VALID_PAYMENT_METHODS);
        mExtraInfoLinearLayout.setVisibility(isMerchantProfileSectionVisible ? View.VISIBLE : View.GONE);

        if (isMerchantProfileSectionVisible) {
            mExtraInfoBodyTextView.setText(viewModel.getExtraInfoText());
            // The divider is hidden whenever the block is shown.
            mExtraInfoDividerView.setVisibility(View.GONE);
        }

        // ------------------------------------------------------------------------------------ //
        // Stage 4
        // Amount section
        //
        // Amount input section should be visible when viewstate is PAY and the paymentMethodState is
        // SELECT_PAYMENT
        boolean isAmountSectionVisible =
                viewModel.viewState != MerchantViewModel.ViewModelState.LOGGED_OUT &&
                        viewModel.viewState == MerchantViewModel.ViewModelState.PAY &&
                        viewModel.paymentMethodState ==
                                MerchantViewModel.PaymentMethodState.SELECT_PAYMENT;

        // Only one amount input is in the layout at a time: the fill-from-right field, or the
        // currency frame holding the standard input and currency label.
        if (resourceHelper.isFillFromRight()) {
            mFillFromRightAmountInput.setVisibility(isAmountSectionVisible ? View.VISIBLE : View.GONE);
            mCurrencyFrameLayout.setVisibility(View.GONE);
        } else {
            mCurrencyFrameLayout.setVisibility(isAmountSectionVisible ? View.VISIBLE : View.GONE);
            mFillFromRightAmountInput.setVisibility(View.GONE);
        }

        //Amount input section amount should be visible based on the merchant currency
        if (isAmountSectionVisible) {
            // The currency label combines what the recipient defines: symbol and code give, for
            // example, "$ AUD", one of them alone is shown as is, and with neither a debug
            // exception is logged and the label is empty. With no recipient the label is null.
            String currencyText = null;
            if (viewModel.recipient != null) {
                if (viewModel.recipient.getCurrencySymbol() != null && viewModel.recipient.getCurrency() != null) {
                    currencyText = String.format("%s %s", viewModel.recipient.getCurrencySymbol(),
                            viewModel.recipient.getCurrency());
                } else if (viewModel.recipient.getCurrencySymbol() != null) {
                    currencyText = viewModel.recipient.getCurrencySymbol();
                } else if (viewModel.recipient.getCurrency() != null) {
                    currencyText = viewModel.recipient.getCurrency();
                } else {
                    Timber.d(new Exception("Invalid currency defined for merchant (" + viewModel.getMerchantId()
                            + "): Symbol: " + viewModel.recipient.getCurrencySymbol() + " Acronym: "
                            + viewModel.recipient.getCurrency()), null);
                    currencyText = "";
                }
            }
            mCurrencyTextView.setText(currencyText);

            // Prepare the fillFromRight EditTexts
            mFillFromRightAmountInput.removeTextChangedListener(fillFromRightFormatter);
            // The prefix is the recipient's currency symbol, or an empty string when no recipient
            // is loaded; getAmountText strips exactly this prefix.
            fillFromRightFormatter =
                    new FillFromRightTextFormatter(mFillFromRightAmountInput,
                            viewModel.recipient == null ? "" : viewModel.recipient.CurrencySymbol);
            mFillFromRightAmountInput.addTextChangedListener(fillFromRightFormatter);

            // In this branch the view state is already PAY, so input is enabled only once a
            // payment method is selected.
            boolean isAmountInputEnabled = viewModel.viewState == MerchantViewModel.ViewModelState.PAY &&
                    viewModel.selectedMethodIndex != -1;
            if (resourceHelper.isFillFromRight()) {
                mFillFromRightAmountInput.setEnabled(isAmountInputEnabled);
                // The field is prefilled with the unsent input first, then the last paid amount,
                // then empty; the standard field below uses the same order.
                mFillFromRightAmountInput.setText(viewModel.lastAmountInput != null ?
                        viewModel.lastAmountInput : (viewModel.lastPaidAmountText != null ?
                        viewModel.lastPaidAmountText : ""));
            } else {
                mAmountEditText.setEnabled(isAmountInputEnabled);
                mAmountEditText.setText(viewModel.lastAmountInput != null ?
                        viewModel.lastAmountInput : (viewModel.lastPaidAmountText != null ?
                        viewModel.lastPaidAmountText : ""));
            }
            // Without a recipient or with an empty placeholder the generic hint is used; otherwise
            // the trimmed placeholder is inserted into the placeholder format.
            mAmountContainer.setHint(
                    viewModel.recipient == null || PPTextUtils.isEmpty(viewModel.recipient.PaymentPlaceholder) ?
                            viewModel.context.getString(R.string.merchant_payment_amount_hint) :
                            String.format(viewModel.context.getString(R.string.merchant_payment_amount_placeholder_format), viewModel.recipient.PaymentPlaceholder.trim())
            );

            // Runs after the text is set, because the margin depends on the field's current
            // validation state.
            updateCurrencyMargin();
        }


        // ------------------------------------------------------------------------------------ //
        // Stage 5
        // Payment Method section
        //
        updatePaymentMethodViews();

        // ------------------------------------------------------------------------------------ //
        // Stage 6
        // Recurring toggle section
        //
        updateRecurringToggle();

        // ------------------------------------------------------------------------------------ //
        // Stage 7
        // Reference section
        //

        // When should it be visible based on ViewModelState
        boolean isReferenceSectionVisible =
                viewModel.viewState != MerchantViewModel.ViewModelState.LOGGED_OUT &&
                        viewModel.referenceDefinitions.size() > 0 &&
                        viewModel.paymentMethodState == MerchantViewModel.PaymentMethodState.SELECT_PAYMENT;

        referenceLayout.setVisibility(isReferenceSectionVisible ? View.VISIBLE : View.GONE);

        if (isReferenceSectionVisible) {
            // Existing holders and field views are dropped and rebuilt from referenceDefinitions,
            // so the two lists stay the same length and order on each pass.
            referenceHolders.clear();
            mReferenceFieldsLayout.removeAllViews();
            // Without a loaded recipient the section can be visible but hold no fields.
            if (viewModel.hasRecipient()) {
                for (ViewReferenceDefinition referenceDefinition : viewModel.referenceDefinitions) {
                    PPUIReferenceHolder uiReferenceHolder =
                            PPReferenceUiCreator.createReferenceView(referenceDefinition,
                                    getActivity(), getActivity().getLayoutInflater(),
                                    resourceHelper, referenceEditorActionListener);

                    mReferenceFieldsLayout.addView(uiReferenceHolder.inputLayout);
                    referenceHolders.add(uiReferenceHolder);
                }
            }

        }
        updateRecurringTerms();
        updatePrimaryActionButton();
    }

    // -------------------------------------------------------------------------------------------
    // Public.
    // -------------------------------------------------------------------------------------------

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection comes first: viewModel, navigator and resourceHelper are all null until this
        // call.
        getComponent(MerchantActivityComponent.class).injectFragment(this);

        // The loader shows straight away; updateContentVisibility switches it off once the view
        // model leaves the loading states.
        listener.showLoading();

        // The summary passed in the arguments is the starting point, replaced below by the saved
        // copy when the fragment is recreated.
        MerchantSummary summary = getArguments().getParcelable("BUNDLE_ARGUMENT_SUMMARY");

        viewModel.merchantSummary = summary;
        viewModel.listener = this;

        // Set this fragment as the listener of the error handler
        MerchantErrorHandler errorHandler = viewModel.errorHandler;
        if (errorHandler != null) {
            errorHandler.unknownMerchantListener = this;
        }

        // Restricts typing to the digits resource plus the locale's decimal separator;
        // AmountTextWatcher then rejects inserts that do not form a valid amount.
        mAmountEditText.setKeyListener(DigitsKeyListener.getInstance(
                viewModel.context.getString(R.string.digits) +
                        PPAmountUtil.getDecimalSeparator()));

        setHasOptionsMenu(true);

        // Restore the state saved in onSaveInstanceState
        if (savedInstanceState != null) {
            // Keys here match the ones written in onSaveInstanceState; missing entries fall back
            // to null, -1 and false.
            viewModel.merchantSummary = savedInstanceState.getParcelable("MERCHANT_SUMMARY_KEY");
            viewModel.lastAmountInput = savedInstanceState.getString("PAY_AMOUNT_KEY", null);
            viewModel.selectedMethodIndex = savedInstanceState.getInt("PAYMENT_METHOD_INDEX", -1);
            viewModel.referenceValues = (List) savedInstanceState.getSerializable("REFERENCE_VALUES_KEY");
            // Reference definitions are rebuilt after the saved reference values are set, so the
            // rebuild can use them.
            viewModel.buildReferenceDefinitions();
            viewModel.isRecurringFlag = savedInstanceState.getBoolean("RECURRING_PAYMENT_KEY", false);
            // Frequency and start date are always saved but are only read back when the recurring
            // flag was saved as true.
            if (viewModel.isRecurringFlag) {
                viewModel.recurringFrequency =
                        (PPRecurringFrequency) savedInstanceState.getSerializable("RECURRING_PAYMENT_FREQUENCY_KEY");
                viewModel.scheduledDate =
                        (Date) savedInstanceState.getSerializable("RECURRING_PAYMENT_START_DATE_KEY");
            }
        }

        // Theme colours are applied only once the final summary is known and it defines a theme
        // colour.
        MerchantSummary merchantSummary = viewModel.merchantSummary;
        if (merchantSummary != null && merchantSummary.themeColor() != null) {
            viewModel.listener.updateThemeColors(viewModel.getPrimaryThemeColor(),
                    viewModel.getSecondaryThemeColor());
        }

        // The activity title shows the merchant's name.
        getActivity().setTitle(viewModel.getMerchantName());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement FragmentListener; any other host fails here with a
        // ClassCastException.
        listener = (FragmentListener) getActivity();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.merchant, menu);

        // Favourite.
        favouriteMenuItem = menu.findItem(R.id.menu_merchant_favourite);
        favouriteMenuItem.setTitle(MarkdownFormatter
                .format(resourceHelper.getResourceString(AppResources.FAVORITE_MERCHANT_TITLE_TAB)));

        // Toolbar progress bar.
        actionBarProgressBar = new ProgressBar(getActivity());
        actionBarProgressBar.setIndeterminate(true);
        actionBarProgressBar.setVisibility(View.GONE);

        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        supportActionBar.setDisplayShowCustomEnabled(true);
        int actionBarSize = getResources()
                .getDimensionPixelSize(R.dimen.action_bar_progress_bar_size);
        ActionBar.LayoutParams layout = new ActionBar.LayoutParams(actionBarSize, actionBarSize);
        layout.gravity = Gravity.RIGHT;
        // The spinner is a square of action_bar_progress_bar_size pixels, right-aligned with a
        // right margin of half that size; for example 48 px gives a 24 px margin.
        layout.rightMargin = actionBarSize / 2;
        supportActionBar.setCustomView(actionBarProgressBar, layout);
        ((Toolbar) actionBarProgressBar.getParent()).setContentInsetsAbsolute(0, 0);

        // The menu item only exists from here on, so the favourite state is applied now.
        updateFavouriteMenu();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_merchant, container, false);
        // Views must be bound before any listener is attached below.
        ButterKnife.bind(this, rootView);

        // Amount.

        mAmountEditText.setTag(getString(R.string.analytics_tag_merchant_amount));
        // AmountTextWatcher updates the currency margin and drops inserts that do not form a valid
        // amount.
        mAmountEditText.addTextChangedListener(
                new AmountTextWatcher(mAmountEditText, mAmountContainer));
        mAmountEditText.setOnEditorActionListener(amountEditorActionListener);

        mFillFromRightAmountInput.addTextChangedListener(new PPBaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                MerchantFragment fragment = MerchantFragment.this;
                // Any edit of the fill-from-right input clears the error tint and hides the error
                // text. INVISIBLE keeps the error line's space, so the layout does not shift.
                UIUtils.applyTint(fragment.mFillFromRightAmountInput, null);
                fragment.mAmountError.setText(null);
                fragment.mAmountError.setVisibility(View.INVISIBLE);
            }
        });

        // Payment method.

        mPaymentMethodTextView.setOnClickListener(paymentMethodClickListener);

        // Pay button.

        mPrimaryActionButton.setOnClickListener(primaryActionClickListener);

        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pending view-model requests are cancelled here as well as in onDetach and
        // onSaveInstanceState.
        viewModel.cancelRequests();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        viewModel.cancelRequests();
    }

    @OnClick(R.id.frequency_textview)
    public void onFrequencyClicked() {

        // The dialog is shown on the activity's fragment manager.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        PPRecurringFrequencySelectionDialogFragment dialogFragment;

        // The current frequency and start date are passed only when both exist; otherwise the
        // dialog starts with no arguments.
        if (viewModel.getRecurringStartDate() != null && viewModel.recurringFrequency != null) {
            PPRecurringFrequency frequency = viewModel.recurringFrequency;
            Date startDate = viewModel.getRecurringStartDate();
            dialogFragment = new PPRecurringFrequencySelectionDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("FREQUENCY_EXTRA", frequency);
            arguments.putSerializable("START_DATE_EXTRA", startDate);
            dialogFragment.setArguments(arguments);
        } else {
            dialogFragment = new PPRecurringFrequencySelectionDialogFragment();
        }

        // Hides the keyboard before the dialog appears.
        onMerchantRequested();
        // The dialog reports back through onFrequencyPicked on this fragment.
        dialogFragment.listener = this;
        dialogFragment.show(fragmentManager, "dialog");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // A tap before the recipient has loaded does nothing here beyond the default handling.
        if (id == R.id.menu_merchant_favourite && viewModel.recipient != null) {
            // Any favourite task still running is cancelled, so only the latest toggle is sent.
            AsyncTask favouriteTask = viewModel.setFavouriteTask;
            if (favouriteTask != null) {
                favouriteTask.cancel(true);
            }
            (viewModel.setFavouriteTask = viewModel.new SetFavouriteAsyncTask(viewModel.context,
                    viewModel.recipient.Id, !viewModel.isFavourite())).execute(new Bundle[0]);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with addListener in onResume, so the view model hears appModel changes only while
        // the fragment is resumed.
        viewModel.appModel.removeListener(viewModel);
    }

    @OnCheckedChanged(R.id.recurring_switch)
    public void onRecurringToggled(boolean isRecurring) {
        // Writes the switch state into the view model, then rebuilds the recurring views through
        // hideProgress, which calls updateRecurringViews.
        viewModel.isRecurringFlag = isRecurring;
        viewModel.listener.hideProgress();
    }

    @Override
    public final void onResume() {
        super.onResume();
        viewModel.appModel.addListener(viewModel);
        // After re-registering, the view model decides whether to reload anything it may have
        // missed while paused.
        viewModel.refreshIfNeeded();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("MERCHANT_SUMMARY_KEY", viewModel.merchantSummary);
        // getReferenceValues builds an ArrayList, which is Serializable, so the cast holds.
        outState.putSerializable("REFERENCE_VALUES_KEY",
                (Serializable) viewModel.listener.getReferenceValues());
        // The amount is saved only when the amount section is shown, using the same condition as
        // stage 4 of refreshViews.
        if (viewModel.viewState != MerchantViewModel.ViewModelState.LOGGED_OUT
                && viewModel.viewState == MerchantViewModel.ViewModelState.PAY
                && viewModel.paymentMethodState == MerchantViewModel.PaymentMethodState.SELECT_PAYMENT) {
            outState.putString("PAY_AMOUNT_KEY", viewModel.listener.getAmountText());
        }
        outState.putInt("PAYMENT_METHOD_INDEX", viewModel.selectedMethodIndex);
        outState.putBoolean("RECURRING_PAYMENT_KEY", viewModel.isRecurring());
        outState.putSerializable("RECURRING_PAYMENT_FREQUENCY_KEY", viewModel.recurringFrequency);
        outState.putSerializable("RECURRING_PAYMENT_START_DATE_KEY", viewModel.getRecurringStartDate());
        // Pending view-model requests are cancelled once the state is written.
        viewModel.cancelRequests();
    }

    // -------------------------------------------------------------------------------------------
    // ViewModelListener.
    // -------------------------------------------------------------------------------------------

    @Override
    public final void onFavouriteChanged() {
        updateFavouriteMenu();
    }

    @Override
    public final void onMerchantLoaded() {
        // The toggle label depends on the recipient's payment noun, so it is rebuilt when the
        // merchant loads; the host then receives the recipient.
        updateRecurringToggleLabel();
        listener.onRecipientLoaded(viewModel.recipient);
    }

    @Override
    public final void onMerchantRequested() {
        InputMethodManager imm =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Clearing focus from the focused field, or using the root view when nothing has focus,
        // supplies a window token for hiding the keyboard.
        View view = getActivity().getCurrentFocus(); //this is the view with focus
        if (view != null) {
            view.clearFocus();
        } else {
            view = getView();
        }
        if (view != null) {
            // hideSoftInputFromWindow needs a window token; if neither a focused view nor a root
            // view exists, the keyboard is left as is.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public final void onUnknownMerchant() {
        // An unknown merchant sends the user to add a payment method.
        listener.showAddPaymentMethod();
    }

    @Override
    public final void showAmountRequired() {
        // Explains that an amount needs a payment method; the positive button leads to the right
        // screen.
        AlertDialog.Builder resultDialog = new AlertDialog.Builder(getActivity());
        resultDialog.setTitle(getResources().getString(R.string.payment_amount_required_title));
        resultDialog.setMessage(PPPaymentNounUtil
                .formatWithNoun(viewModel.context, viewModel.recipient, R.string.payment_amount_required_body));
        resultDialog.setPositiveButton(getResources().getString(R.string.add_payment_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With no payment methods (null or empty) the host opens the add screen; otherwise
                // it opens method selection.
                List<PPPaymentMethod> paymentMethods = PPApplication.getAppModel().getPaymentMethods();
                if (paymentMethods == null || paymentMethods.size() == 0) {
                    listener.showAddPaymentMethod();
                } else {
                    listener.onPaymentMethodSelected();
                }
                // pendingPayment is set on either path, after the host navigation has been
                // requested.
                viewModel.pendingPayment = true;
            }
        });
        resultDialog.setNegativeButton(getResources().getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        resultDialog.show();
    }

    @Override
    public final void showErrorDialog(String error, String logMessage) {
        // Error dialogs are shown by the host.
        listener.showAlert(error, logMessage);
    }

    @Override
    public final void showLoading() {
        // Reuses the content visibility logic; the view model's state decides whether the loader
        // shows.
        updateContentVisibility();
    }

    @Override
    public final void showLoggedOut() {
        // Logging in is handled by the host.
        listener.navigateToLogin();
    }

    @Override
    public final void showNoApAvailable() {
        // showNoApAvailable, showNoValidPaymentMethods and showPayState each run a full
        // refreshViews.
        refreshViews();
    }

    @Override
    public final void showNoPaymentMethods() {
        // Only the recurring toggle is refreshed here; the rest of the screen keeps its current
        // state.
        updateRecurringToggle();
    }

    @Override
    public final void showNoValidPaymentMethods() {
        refreshViews();
    }

    @Override
    public final void showPayState() {
        refreshViews();
    }

    @Override
    public final void showPaymentMethodSelected() {
        // Terms depend on the selected method, so they are refreshed together with the method row.
        updateRecurringTerms();
        updatePaymentMethodViews();
    }

    @Override
    public final void hideProgress() {
        // Also used by onRecurringToggled to rebuild the recurring section after the switch
        // changes.
        updateRecurringViews();
    }

    @Override
    public final void showPaymentMethodsRequired() {
        // Nothing is shown while a dialog is already up or when the fragment is not attached.
        if (dialog == null && isAdded()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.no_payment_methods_found_title);
            builder.setMessage(R.string.no_payment_methods_found);
            // Not cancelable, so the dialog can only be left through Retry.
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.no_connection_retry,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The field is cleared so a later call can show the dialog again; then
                            // a new payment methods fetch is queued.
                            dialog.dismiss();
                            dialog = null;
                            PPServerJobUtil.GetPaymentMethodsIntentService
                                    .enqueuePaymentMethodsFetch(PPApplication.getContext());
                        }
                    });
            dialog = builder.show();
        }
    }

    @Override
    public final void showRestrictedMerchant() {
        listener.showRegisterBillInterest();
    }

    @Override
    public final void showRestrictedSummary(MerchantSummary restrictedSummary) {
        // Hands over to the bill payment screen for the restricted summary and finishes this
        // activity, so back does not return here.
        startActivity(navigator.createBillPaymentIntent(restrictedSummary, null));
        getActivity().finish();
    }

    @Override
    public final String getAmountText() {
        EditText amountInput;
        // Reads whichever amount input the current layout shows, matching the choice in
        // refreshViews.
        if (resourceHelper.isFillFromRight()) {
            amountInput = mFillFromRightAmountInput;
        } else {
            amountInput = mAmountEditText;
        }
        String amountInputText = amountInput.getText().toString();

        // strip off the currency prefix and the commas so that the amount can be parsed
        if (amountInput == mFillFromRightAmountInput) {
            // Example: with a two-character prefix such as "$ ", the text "$ 1,234.50" becomes
            // "1234.50". The formatter must already exist, so this branch relies on refreshViews
            // having shown the amount section.
            amountInputText =
                    amountInputText.substring(fillFromRightFormatter.prefix.length()).replace(",", "");
        }

        return amountInputText;
    }

    @Override
    public final String getTrackingName() {
        // Fixed screen name reported for tracking.
        return "Merchant detail";
    }

    @Override
    public final PPMessagePresenter getMessagePresenter() {
        // Messages are shown by the host's presenter.
        return listener.getMessagePresenter();
    }

    @Override
    public final void showValidationError(final String fieldTag, String errorMessage) {
        // Fill-from-right tints the input with the error text's colour and shows the error line;
        // the next edit clears both.
        if (resourceHelper.isFillFromRight()) {
            UIUtils.applyTint(mFillFromRightAmountInput, ColorStateList.valueOf(
                    mAmountError.getCurrentTextColor()));
            mAmountError.setText(errorMessage);
            mAmountError.setVisibility(View.VISIBLE);
        } else {
            // The standard field loses focus, gets the error and bottom padding, then takes focus
            // again, so the cursor returns to the amount.
            mAmountEditText.clearFocus();
            UIUtils.setValidationError(errorMessage, mAmountEditText,
                    mAmountContainer);
            mAmountEditText.setPadding(0, 0, 0, merchantInputBottomPadding);
            mAmountEditText.requestFocus();
        }

        // The validation state may have changed, which can change the currency margin.
        updateCurrencyMargin();
        // The host is told as well, with the field tag and message.
        listener.showFieldError(fieldTag, errorMessage);
    }

    @Override
    public final void submitPay(PayData payData) {
        // Payment itself is started by the host with the data the view model prepared.
        listener.startPayment(payData);
    }

    @Override
    public final void showNoPaymentMethodsError() {
        // Sends the user to the payment methods screen.
        listener.showPaymentMethods();
    }

    @Override
    public final List<PPReferenceValue> getReferenceValues() {
        // One value per reference field, in holder order; with no holders the list is empty.
        List<PPReferenceValue> referenceValues = new ArrayList<>();

        for (PPUIReferenceHolder holder : referenceHolders) {
            PPReferenceValue terminal = new PPReferenceValue();
            // Each value pairs the field's definition id with its current text.
            terminal.ReferenceDefinitionId = holder.definition.id;
            terminal.Value = holder.getValue();

            referenceValues.add(terminal);
        }

        return referenceValues;
    }

    @Override
    public final List<PPUIReferenceHolder> getReferenceHolders() {
        // Returns the live list, not a copy; refreshViews clears and refills it.
        return referenceHolders;
    }

    // -------------------------------------------------------------------------------------------
    // RecurringFrequencySelectionDialogFragment.
    // -------------------------------------------------------------------------------------------

    @Override
    public final void onFrequencyPicked(PPRecurringFrequency frequency, Date date) {
        // Stores the picked schedule, then redraws the recurring details through
        // viewModel.listener, which is this fragment after onActivityCreated.
        viewModel.recurringFrequency = frequency;
        viewModel.scheduledDate = date;
        viewModel.listener.updateRecurringDetails();
    }

    // -------------------------------------------------------------------------------------------
    // Inner classes.
    // -------------------------------------------------------------------------------------------

    public class AmountTextWatcher extends ErrorClearingTextWatcher {
        /**
         * Span of the latest change, recorded in onTextChanged so afterTextChanged can undo
         * exactly that insert.
         */
        public int start, end;

        public AmountTextWatcher(ValidationEditText field, TextInputLayout container) {
            super(field, container);
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: typing one character at position 3 gives start = 3 and end = 4; a deletion
            // has count 0, so end equals start.
            this.start = start;
            this.end = start + count;
        }

        @Override
        public final void afterTextChanged(Editable s) {
            // The base watcher runs first and handles error clearing before the checks below.
            super.afterTextChanged(s);
            // The margin follows the validation state, which the field resets as the user types.
            updateCurrencyMargin();
            // Removes the last inserted text when the input is not a valid amount
            String inputText = mAmountEditText.getText().toString();
            // A lone decimal separator is allowed as well, so typing the separator into an empty
            // field is kept even if it is not yet a valid amount.
            boolean isValidInput =
                    viewModel.isValidAmountFormat(inputText) || inputText.matches("^([" +
                            PPAmountUtil.getDecimalSeparatorRegex() + "])$");
            if (!isValidInput) {
                // Editing s runs the watchers again; that pass records an empty span (count 0), so
                // a second replace removes nothing.
                s.replace(start, end, "");
            }
        }
    }

    /**
     * Implemented by the host activity; onAttach casts the activity to this interface.
     */
    public interface FragmentListener {

        /**
         * Called from showRestrictedMerchant.
         */
        void showRegisterBillInterest();

        /**
         * Receives the field tag and message passed to showValidationError.
         */
        void showFieldError(String key, String errorId);

        /**
         * Receives the error and log message from showErrorDialog.
         */
        void showAlert(String trackingId, String errorMessage);

        /**
         * Together with showLoading, switched by updateContentVisibility for the view model's
         * loading states.
         */
        void showContent();

        void showLoading();

        PPMessagePresenter getMessagePresenter();

        /**
         * Used for unknown merchants and when no payment methods exist.
         */
        void showAddPaymentMethod();

        void showPaymentMethods();

        void navigateToLogin();

        /**
         * Called from submitPay with the view model's pay data.
         */
        void startPayment(PayData data);

        /**
         * Receives the secondary theme colour from updateThemeColors.
         */
        void setThemeColor(ThemeColor settingsReturnModel);

        /**
         * Called once the view model has loaded its recipient, from onMerchantLoaded.
         */
        void onRecipientLoaded(PPRecipient recipient);

        /**
         * Used by the payment method row and by the amount-required dialog when methods already
         * exist.
         */
        void onPaymentMethodSelected();
    }
}
