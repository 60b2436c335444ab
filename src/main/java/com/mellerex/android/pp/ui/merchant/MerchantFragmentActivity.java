/*
 * Hosts the merchant payment screen: it embeds a MerchantFragment and answers its callbacks for
 * loading state, error dialogs, choosing a payment method and starting a payment. A payment runs
 * in steps. startPayment stores the PayData and shows a confirmation dialog. Accepting it launches
 * PaymentProcessingActivity with request code 5, and onActivityResult maps that result's codes to
 * success or error dialogs. Dialog ids and tags send later button presses to onDialogEvent,
 * onPositiveClick or onNegativeClick. The fields paymentMethodId and pendingPaymentMethod hold a
 * newly chosen payment method until onRecipientLoaded can apply it when no recipient is loaded
 * yet.
 */
package com.mellerex.android.pp.ui.merchant;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.core.dagger.PPAppCompatActivity;
import com.mellerex.android.pp.core.dagger.components.MerchantActivityComponent;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.eo.model.PPPaymentMethodType;
import com.mellerex.android.pp.eo.model.PPRecipient;
import com.mellerex.android.pp.server.PPServerJobUtil;
import com.mellerex.android.pp.server.job.PPPayMerchantJob;
import com.mellerex.android.pp.ui.PPActivateFragmentActivity;
import com.mellerex.android.pp.ui.PPMessagePresenter;
import com.mellerex.android.pp.ui.PPMoreLinkDialogConfigurator;
import com.mellerex.android.pp.ui.PPPaymentMethodListFragmentActivity;
import com.mellerex.android.pp.ui.PPWebActivity;
import com.mellerex.android.pp.ui.bills.ThemeColor;
import com.mellerex.android.pp.ui.bills.model.MerchantSummary;
import com.mellerex.android.pp.ui.home.HomeActivity;
import com.mellerex.android.pp.ui.merchant.payment.PaymentProcessingActivity;
import com.mellerex.android.pp.ui.payment.PPPaymentMethodTypeListDialogFragment;
import com.mellerex.android.pp.ui.payment.PaymentMethodNavigator;
import com.mellerex.android.pp.ui.views.MellerexAlertDialogFragment;
import com.mellerex.android.pp.utils.AppResources;
import com.mellerex.android.pp.utils.LogoSizeUtil;
import com.mellerex.android.pp.utils.MarkdownFormatter;
import com.mellerex.android.pp.utils.PPAmountUtil;
import com.mellerex.android.pp.utils.PPDateUtil;
import com.mellerex.android.pp.utils.PPPaymentNounUtil;
import com.mellerex.android.pp.utils.PPUtils;
import com.mellerex.android.pp.utils.RaygunException;
import com.mellerex.android.pp.utils.ResourceHelper;
import com.mellerex.android.pp.utils.analytics.HitBuilders;
import com.mellerex.android.pp.utils.analytics.Tracker;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;
import nz.co.meldavia.android.util.JSAIntentUtil;
import nz.co.meldavia.android.widget.dialog.JSADialog;
import nz.co.meldavia.android.widget.dialog.JSATextDialog;

import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class MerchantFragmentActivity extends PPAppCompatActivity
    implements MerchantFragment.FragmentListener,
               JSAOnEventListener<JSAPropertyChangeEvent>,
               JSADialog.DialogFragmentEventListener,
               PPPaymentMethodTypeListDialogFragment.FragmentListener,
               MellerexAlertDialogFragment.DialogListener {

  /**
   * Filled in by merchantActivityComponent.injectActivity in onCreate, so these are null until
   * that call has run.
   */
  @Inject public ResourceHelper resourceHelper;
  @Inject public MerchantAnalytics analytics;

  /**
   * Id of the payment method most recently returned by a payment method screen (request codes 1
   * and 2), kept so onRecipientLoaded can select it once a recipient arrives.
   */
  public int paymentMethodId;
  /**
   * True while a newly added payment method is waiting for a recipient; onPaymentMethodAdded sets
   * it when recipient is null and onRecipientLoaded applies paymentMethodId and clears it.
   */
  public boolean pendingPaymentMethod;

  /**
   * Thrown nowhere; an instance is only passed to Timber in the default status-code branch of
   * onActivityResult so the log entry carries a stack trace and this message.
   */
  public class NonZeroPaymentResponseException extends Exception {
    private static final long serialVersionUID = 6632704305590247702L;

    public NonZeroPaymentResponseException() {
      super("Unsuccesful (non-zero) response for payment");
    }
  }

  /**
   * Released in onDestroy, so anything added here stops when the activity is destroyed.
   */
  public CompositeSubscription subscriptions = new CompositeSubscription();

  /**
   * Presenter returned by getMessagePresenter; both methods check isFinishing first, so nothing is
   * shown while the activity is closing.
   */
  public PPMessagePresenter messagePresenter = new PPMessagePresenter() {
    @Override
    public final void showErrorWithDetails(final String title, final String message, final String linkText,
        final String url) {
      if (!isFinishing()) {
        JSATextDialog.DialogFragment.newInstance(title, message,
            new PPMoreLinkDialogConfigurator(linkText, url))
            .showInternal(MerchantFragmentActivity.this, true, true);
      }
    }

    @Override
    public final void showMessage(final String title, final String message) {
      if (!isFinishing()) {
        JSATextDialog.DialogFragment.newInstanceWithoutConfigurator(title, message).showWithCallback(MerchantFragmentActivity.this);
      }
    }
  };

  /**
   * Presenter passed into MerchantModule in onCreate; unlike messagePresenter it has no
   * isFinishing check, and its dialogs can't be cancelled, so only a button closes them.
   */
  public PPMessagePresenter alertPresenter = new PPMessagePresenter() {
    @Override
    public final void showErrorWithDetails(final String title, final String message, final String linkText,
        final String url) {
      AlertDialog.Builder builder = new AlertDialog.Builder(MerchantFragmentActivity.this);
      builder.setTitle(title);
      builder.setMessage(message);
      builder.setCancelable(false);
      // The positive button carries the caller's link text and opens url; the negative button is
      // the plain OK.
      builder.setPositiveButton(linkText, new OpenIntentClickListener(MerchantFragmentActivity.this, url));
      builder.setNegativeButton(android.R.string.ok, new DialogButtonClickListener(MerchantFragmentActivity.this, 2));
      builder.show();
    }

    @Override
    public final void showMessage(final String title, final String message) {
      AlertDialog.Builder builder = new AlertDialog.Builder(MerchantFragmentActivity.this);
      builder.setTitle(title);
      builder.setMessage(message);
      builder.setCancelable(false);
      builder.setPositiveButton(R.string.ok, new DialogButtonClickListener(MerchantFragmentActivity.this, 0));
      builder.setNegativeButton(android.R.string.cancel, new DialogButtonClickListener(MerchantFragmentActivity.this, 1));
      builder.show();
    }
  };

  /**
   * Builds the launch intent read back in onCreate: mode chooses recurring or one-off behaviour,
   * summary may be null and is passed on unchanged as the fragment's argument, and the anticipated
   * payment token is always put as null, so onCreate reads null for it.
   */
  public static Intent newIntent(Context context, MerchantViewModel.Mode mode,
      @Nullable MerchantSummary summary) {
    final Intent intent = new Intent(context, MerchantFragmentActivity.class);
    intent.putExtra("mode", mode);
    intent.putExtra("merchant_summary", summary);
    intent.putExtra("anticipated_payment_token", (String) null);

    return intent;
  }

  @BindView(R.id.progress_view) public ViewGroup mProgressView;
  @BindView(R.id.toolbar) public Toolbar mToolbar;

  @BindView(R.id.iv_merchant_logo) public ImageView mLogoImageView;

  @BindView(R.id.tv_merchant_address) public TextView mAddressTextView;

  /**
   * Found by tag or created in onCreate; most callbacks below reach the view model through it, so
   * they expect onCreate to have run.
   */
  public MerchantFragment merchantFragment;
  /**
   * Payment being confirmed or processed, set by startPayment and restored from saved state in
   * onCreate so onPositiveClick can still pass it on after recreation.
   */
  public PayData payData;
  /**
   * Set only by onRecipientLoaded and null until the first load, which onPaymentMethodAdded checks
   * for.
   */
  public PPRecipient recipient;
  /**
   * Derived from the launch mode; in onActivityResult it picks the recurring success dialog, which
   * just finishes, over the one-off one, which goes home.
   */
  public boolean recurring;
  public MerchantActivityComponent merchantActivityComponent;

  @Override
  public final void showRegisterBillInterest() {
    startActivity(PPWebActivity.createRegisterBillInterestIntent(this));
  }

  @Override
  public final void showAddPaymentMethod() {
    JSATextDialog.DialogFragment fragment = JSATextDialog.DialogFragment.newInstanceWithoutConfigurator(
        getString(R.string.error_title), getString(R.string.pp_pay_using_web_message));
    fragment.setDialogId(2);
    PPUtils.showDialog(this, fragment);
  }

  @Override
  public final void showContent() {
    mProgressView.setVisibility(View.GONE);
    supportInvalidateOptionsMenu();
  }

  @Override
  public final void showLoading() {
    mProgressView.setVisibility(View.VISIBLE);
    supportInvalidateOptionsMenu();
  }

  @Override
  public final void showErrorMessage(final String title, final String message, final String buttonText,
      final String url) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(title);
    builder.setMessage(message);
    // The positive button opens url in another app through an intent; the negative OK button has
    // no listener and only dismisses.
    builder.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
      @Override
      public final void onClick(final DialogInterface dialogInterface, final int i) {
        final Intent intent = JSAIntentUtil.createUrlIntent(url);
        startActivity(intent);
      }
    });
    builder.setNegativeButton(R.string.dialog_ok, null);
    builder.setIcon(android.R.drawable.ic_dialog_alert);
    builder.show();
  }

  @Override
  public final void showMessage(final String title, final String message) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(title);
    builder.setMessage(message);
    builder.setPositiveButton(R.string.dialog_ok, null);
    builder.setIcon(android.R.drawable.ic_dialog_alert);
    builder.show();
  }

  @Override
  public final void showAlert(String title, String message) {
    PPUtils.showDialog(this, JSATextDialog.DialogFragment.newInstanceWithoutConfigurator(title, message));
  }

  @Override
  public final void navigateToLogin() {
    PPActivateFragmentActivity.launch(this);
  }

  @Override
  public final void setThemeColor(ThemeColor color) {
    // The status bar takes the shaded variant of the colour so it stands apart from the toolbar
    // below it.
    mToolbar.setBackgroundColor(color.getColor());

    final Window window = getWindow();
    window.setStatusBarColor(color.getShadedColor());
  }

  /**
   * Receives button events from dialogs shown with a callback, keyed by the id given when each
   * dialog was created. Ids 2 and 4 close the screen, 9 opens login, 6 lets the user change
   * payment method, and 7 opens the URL passed as data. Any other id, such as 5, reaches the
   * default branch and does nothing, which leaves the user on the merchant screen.
   */
  @Override
  public final void onDialogEvent(int dialogId, Serializable data, JSADialog.DialogEvent event) {
    switch (dialogId) {
      case 2:
        finish();
        break;
      case 4:
        finish();
        break;
      case 9:
        PPActivateFragmentActivity.launch(this);
        break;
      // Used for result codes 3, 14 and 20. The update screen opens with the currently selected
      // method, and a RESULT_OK for request 4 in onActivityResult submits the payment again.
      case 6:
        // let the user pick another payment method and retry the payment
        startActivityForResult(PPPaymentMethodListFragmentActivity.createUpdateIntent(this, recipient,
            PPApplication.getAppModel().getPaymentMethod(merchantFragment.viewModel.selectedMethodIndex)), 4);
        break;
      // data is the redirect URL that onActivityResult stored as the dialog's "dialog_data"
      // argument on a successful payment.
      case 7:
        PPApplication.getContext();
        startActivity(JSAIntentUtil.createUrlIntent((String) data));
        finish();
        break;
      default:
        break;
    }
  }

  /**
   * Called when the user picks a type in the payment method type dialog. The navigator may return
   * no intent for a type, and then nothing starts. A result for request code 1 is handled as an
   * added payment method.
   */
  @Override
  public final void onPaymentMethodSelected(PPPaymentMethodType type, Long id) {
    Intent i = PaymentMethodNavigator.createIntent(this, type, id);
    if (i != null) {
      startActivityForResult(i, 1);
    }
  }

  /**
   * Opens the list of saved methods for the current recipient; its result arrives as request code
   * 2, where a known id is applied and an unknown id is treated as new.
   */
  @Override
  public final void onPaymentMethodSelected() {
    startActivityForResult(
        PPPaymentMethodListFragmentActivity.createIntent(this, recipient),
        2);
  }

  @Override
  public final void showFieldError(final String title, final String message) {
    // Dialog id 5 has no case in onDialogEvent, so dismissing this only closes the dialog.
    JSADialog.DialogFragment fragment = JSATextDialog.DialogFragment.newInstanceWithoutConfigurator(title, message);
    fragment.setDialogId(5);
    fragment.showWithCallback(MerchantFragmentActivity.this);
  }

  @Override
  public final void showPaymentMethods() {
    // Results come back through onPaymentMethodSelected(type, id), which this activity implements
    // as the dialog's listener.
    PPPaymentMethodTypeListDialogFragment.newInstance(recipient, null, null)
        .show(getSupportFragmentManager().beginTransaction(), "payment_method_type_list_dialog_tag");
  }

  @Override
  public final void startPayment(PayData payData) {
    // Stored before anything else because onPositiveClick reads this.payData when the user
    // confirms, and onSaveInstanceState keeps it across recreation.
    this.payData = payData;

    CharSequence title = resourceHelper.paymentConfirmTitle(payData.mRecipient.PaymentLabel.Noun);
    // Amount text is the currency code, a non-breaking space so the line never wraps between them,
    // then the symbol and the amount formatted with US rules; with code NZD, symbol $ and a
    // formatted amount of 12.50 it reads NZD, a non-breaking space, then $12.50.
    String amount = String.format("%s\u00A0%s%s",
        payData.mRecipient.getCurrency(),
        payData.mRecipient.getCurrencySymbol(),
        PPAmountUtil.formatAmount(Locale.US, payData.mPayAmount, true));

    // An ACH method picks the templates that name the bank and masked account reference; any other
    // type, or a null type, uses the templates based on the payment noun.
    final boolean isAch = payData.mPaymentMethod.PaymentMethodType != null &&
        "ACH".equals(payData.mPaymentMethod.PaymentMethodType);


    // Chosen from four cases: recurring ACH, recurring other, one-off ACH and one-off other. The
    // first three fill $...$ placeholders in a resource template, where String.replace swaps every
    // occurrence and leaves the text unchanged if a placeholder is absent. The Markdown is then
    // turned into spans through the span factory.
    CharSequence message;
    TypefaceSpanFactory linkListener = new TypefaceSpanFactory(this);
    if (payData.mIsRecurring) {
      final String interval = getString(payData.mRecurringFrequency.getConfirmationTextId());

      final String date;
      Calendar today = Calendar.getInstance();
      // A recurring start date of today is shown as the localised word for today rather than a
      // date; any other day uses day number, full month name and year in the device's default
      // locale.
      if (PPDateUtil.isSameDay(payData.mRecurringStartDate, today)) {
        date = getString(R.string.recurring_date_today);
      } else {
        SimpleDateFormat sdf = new SimpleDateFormat("d MMMM y");
        date = sdf.format(payData.mRecurringStartDate);
      }

      if (isAch) {
        String merchantName = payData.mRecipient.Name;
        String bankName = payData.mPaymentMethod.BankName;
        String maskedRef = payData.mPaymentMethod.MaskedReference;
        message = MarkdownFormatter.formatWithSpan(resourceHelper.getResourceString(AppResources.PAYMENT_CONFIRM_DESCRIPTION_RECURRING_ACH_FORMAT)
            .replace("$Merchant.Name$", merchantName)
            .replace("$Payment.Amount$", amount)
            .replace("$Interval.Text$", interval)
            .replace("$Interval.Date$", date)
            .replace("$PaymentMethod.BankName$", bankName)
            .replace("$PaymentMethod.MaskedReference$", maskedRef)
            , linkListener);
      } else {
        // The noun is lower-cased with a fixed US locale so the result doesn't depend on device
        // language rules.
        String noun = payData.mRecipient.PaymentLabel.Noun.toLowerCase(Locale.US);
        String merchantName = payData.mRecipient.Name;
        message = MarkdownFormatter.formatWithSpan(resourceHelper.getResourceString(AppResources.PAYMENT_CONFIRM_DESCRIPTION_RECURRING_FORMAT)
            .replace("$Merchant.PaymentLabel.Noun$", noun)
            .replace("$Payment.Amount$", amount)
            .replace("$Merchant.Name$", merchantName)
            .replace("$Interval.Text$", interval)
            .replace("$Interval.Date$", date)
            , linkListener);
      }
    } else {
      if (isAch) {
        String merchantName = payData.mRecipient.Name;
        String bankName = payData.mPaymentMethod.BankName;
        String maskedRef = payData.mPaymentMethod.MaskedReference;
        message = MarkdownFormatter.formatWithSpan(resourceHelper.getResourceString(AppResources.PAYMENT_CONFIRM_DESCRIPTION_ACH_FORMAT)
            .replace("$Merchant.Name$", merchantName)
            .replace("$Payment.Amount$", amount)
            .replace("$PaymentMethod.BankName$", bankName)
            .replace("$PaymentMethod.MaskedReference$", maskedRef)
            , linkListener);
      } else {
        // The one-off non-ACH text is built by resourceHelper itself from the noun, amount and
        // merchant name rather than through placeholder replacement here.
        message = resourceHelper.paymentConfirmDescription(payData.mRecipient.PaymentLabel.Noun,
            amount, payData.mRecipient.Name, linkListener);
      }
    }

    CharSequence buttonMessage = MarkdownFormatter.format(resourceHelper
        .getResourceString(AppResources.PAYMENT_CONFIRM_BUTTON));

    // The dialog has two buttons and can't be cancelled, so the user must confirm or cancel
    // explicitly; both choices return through onPositiveClick and onNegativeClick with this
    // dialog's tag.
    MellerexAlertDialogFragment.Builder builder = new MellerexAlertDialogFragment.Builder(this);
    builder.params.setTitle(title);
    builder.params.setMessage(message);
    builder.params.setPositiveButton(buttonMessage);
    builder.setNegativeButton(R.string.cancel);
    builder.params.setTintColor(merchantFragment.viewModel.getPrimaryThemeColor().getColor());
    builder.params.setCancelable(false);
    MellerexAlertDialogFragment dialog = builder.build();

    // The tag added here is the key that onPositiveClick, onNegativeClick and onCreate use to
    // recognise this dialog. commitAllowingStateLoss lets the dialog be added even after state has
    // been saved, though that addition may then be lost.
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction transaction = fm.beginTransaction();
    transaction.add(dialog, "dialog_tag_payment_confirmation");
    transaction.commitAllowingStateLoss();

    Tracker tracker = analytics.tracker;
    tracker.screenName = "Confirm payment";
    tracker.send(new HitBuilders.ScreenViewBuilder().build());
  }

  /**
   * Dispatches on the tag each dialog was added with. Success after a one-off payment goes to the
   * home screen; recurring success only closes this screen. Confirmation launches the processing
   * screen with the stored payData, and its result arrives as request code 5.
   */
  @Override @CallSuper
  public final void onPositiveClick(MellerexAlertDialogFragment dialog) {
    switch (dialog.getTag()) {
      case "dialog_tag_payment_success":
        HomeActivity.start(this);
        finish();
        break;
      case "dialog_tag_recurring_success":
        finish();
        break;
      case "dialog_tag_payment_confirmation":
        analytics.trackConfirmationAccepted(getMerchantId());
        Intent i = new Intent(MerchantFragmentActivity.this, PaymentProcessingActivity.class);
        i.putExtra("com.mellerex.android.pp.pay_data", this.payData);
        startActivityForResult(i, 5);
        break;
    }
  }

  public final String getMerchantId() {
    return merchantFragment.viewModel.getMerchantId();
  }

  /**
   * Only the confirmation dialog has a negative button handled here; cancelling logs the event and
   * reports the merchant detail screen as current again, undoing the "Confirm payment" screen view
   * sent by startPayment.
   */
  @Override @CallSuper
  public final void onNegativeClick(MellerexAlertDialogFragment dialog) {
    switch (dialog.getTag()) {
      case "dialog_tag_payment_confirmation": {
        analytics.trackConfirmationCanceled(getMerchantId());
        Tracker tracker = analytics.tracker;
        tracker.screenName = "Merchant detail";
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        break;
      }
    }
  }

  /**
   * Prefers the server's own error text and title; when absent it falls back to
   * defaultServerMessage and the generic error title. dialogId decides what onDialogEvent does
   * afterwards, so 6 offers a change of payment method and 5 does nothing.
   */
  public final void showPayResultDialog(PPPayMerchantJob.PPPayResult.PPPayData payResult,
                                        String defaultServerMessage,
                                        int dialogId) {
    String message = payResult.hasErrorMessage() ? payResult.getErrorMessage() : defaultServerMessage;
    String title = payResult.MessageTitle != null ? payResult.MessageTitle : getString(R.string.error_title);
    showDialogFragment(title, message, dialogId);
  }

  /**
   * Request codes: 5 is the processing screen, 4 the payment method update after a failed payment,
   * 2 the saved method list, and 1 adding a new method. For code 5, result 101 means failure, 100
   * success and RESULT_CANCELED a user cancel.
   */
  @Override
  public final void onActivityResult(final int requestCode, final int resultCode,
      final Intent resultIntent) {
    super.onActivityResult(requestCode, resultCode, resultIntent);

    if (requestCode == 5) {
      if (resultCode == 101) {

        PPPayMerchantJob.PPPayResult result =
            (PPPayMerchantJob.PPPayResult) resultIntent.getSerializableExtra("extra_data_result");

        // Every failure is counted with the status code as the event label before any dialog is
        // chosen.
        Tracker tracker = PPApplication.getTracker();
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
        eventBuilder.setCategory("Payment");
        eventBuilder.setAction("Payment failed");
        eventBuilder.setLabel(String.valueOf(result.getStatusCode()));
        tracker.send(eventBuilder.build());

        PPPayMerchantJob.PPPayResult.PPPayData payData = result.Data;
        // When the request itself succeeded, the server's ResultCode picks the message; otherwise
        // getStatusCode describes a transport or client problem, handled in the else branch.
        if (result.wasServerRequestSuccessful()) {
          // the server answered, but rejected the payment with a result code
          switch (payData.ResultCode) {
            case 2:
              showPayResultDialog(payData, getString(R.string.pay_result_code_2_message), 5);
              break;
            case 3:
              showPayResultDialog(payData, getString(R.string.pay_result_code_3_message), 6);
              break;
            case 6:
              showPayResultDialog(payData, getString(R.string.pay_result_code_6_message), 5);
              break;
            case 7:
              showPayResultDialog(payData, getString(R.string.pay_result_code_7_message), 5);
              break;
            case 8:
              showPayResultDialog(payData, PPPaymentNounUtil.formatWithNoun(this, recipient, R.string.pay_result_code_8_message), 5);
              break;
            case 10:
              showPayResultDialog(payData, getString(R.string.pay_result_code_10_message), 5);
              break;
            case 11:
              showPayResultDialog(payData, getString(R.string.pay_result_code_11_message), 5);
              break;
            // Code 12 shows no dialog and instead reloads the merchant, which ends in
            // onRecipientLoaded replacing recipient.
            case 12: {
              MerchantViewModel viewModel = merchantFragment.viewModel;
              viewModel.requestLog += "RefreshRecipient, ";
              viewModel.fetchMerchant(viewModel.new RefreshMerchantSubscriber());
              break;
            }
            case 13:
              showPayResultDialog(payData, getString(R.string.pay_result_code_13_message), 5);
              break;
            case 14:
              showPayResultDialog(payData, PPPaymentNounUtil.formatWithLowerCaseNoun(this, recipient, R.string.pay_result_code_14_message), 6);
              break;
            case 15:
              showPayResultDialog(payData, PPPaymentNounUtil.formatWithLowerCaseNoun(this, recipient, R.string.pay_result_code_15_message), 5);
              break;
            case 18:
              showPayResultDialog(payData, getString(R.string.pay_result_code_18_message), 5);
              break;
            // Besides the message, code 19 queues a fresh fetch of payment methods in the
            // background so the stored list is updated.
            case 19:
              showPayResultDialog(payData, getString(R.string.pay_result_code_19_message), 5);
              PPServerJobUtil.GetPaymentMethodsIntentService.enqueuePaymentMethodsFetch(PPApplication.getContext());
              break;
            case 20:
              showPayResultDialog(payData, getString(R.string.pay_result_code_20_message), 6);
              break;
            // Codes 43 to 47 show the first server error message verbatim with dialog id 4, so any
            // dialog event closes the screen.
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
              final String errorMessage = payData.ErrorMessages.get(0);
              showDialogFragment(getString(R.string.error_title), errorMessage, 4);
              break;
            default:
              showPayResultDialog(payData, PPPaymentNounUtil.formatWithLowerCaseNoun(this, recipient, R.string.pay_result_default_message), 5);
              break;
          }
        } else {
          // Status 8 asks for an app upgrade using the server's message, and 5 shows a
          // non-cancellable dialog with id 9 that sends the user to log in. Codes 1000 to 1003
          // cover no connection, timeout, maintenance and technical errors.
          int statusCode = result.getStatusCode();
          if (statusCode == 8) {
            PPUtils.showForceUpgradeAlert(this, result.Status.Message);
          }

          else if (statusCode == 5) {
            JSATextDialog.DialogFragment fragment = JSATextDialog.DialogFragment.newInstance(
                getString(R.string.timeout_exception_header),
                PPPaymentNounUtil.formatWithLowerCaseNoun(this, recipient, R.string.timeout_exception_message),
                null);
            fragment.setDialogId(9);
            fragment.setCancelable(false);
            fragment.showInternal(this, true, true);
          }

          else {
            switch (statusCode) {
              case 1000:
                showDialogFragment(getString(R.string.internet_unavailable_title),
                    getString(R.string.internet_unavailable_message), 5);
                break;

              // The timeout is logged with the merchant's pay path as context before the user sees
              // the timed-out message.
              case 1001:
                Timber.d(
                    new TimeoutException("Timeout Exception while making payment"),
                    String.format("%s/%s/pay",
                        "api.payments.example",
                        getMerchantId()));

                showDialogFragment(
                    getString(R.string.timeout_timed_out),
                    PPPaymentNounUtil.formatWithLowerCaseNoun(this, recipient, R.string.timeout_payment_timed_out),
                    5);
                break;

              case 1002:
                showDialogFragment(
                    getString(R.string.maintenance_title),
                    getString(R.string.maintenance_message),
                    5);
                break;

              case 1003:
                showDialogFragment(getString(R.string.error_title),
                    getString(R.string.error_technical_difficulties_message), 5);
                break;

              // Unrecognised status codes get a generic failure message worded with the merchant's
              // payment noun and are logged as a non-zero response.
              default:
                showDialogFragment(
                    PPPaymentNounUtil.formatWithNoun(this, recipient, R.string.failure_header),
                    PPPaymentNounUtil.formatWithLowerCaseNoun(this, recipient, R.string.failure_message),
                    5);
                Timber.d(new NonZeroPaymentResponseException(),
                    String.format("%s/%s/pay",
                        "api.payments.example",
                        getMerchantId()));
                break;
            }
          }
        }

      } else if (resultCode == Activity.RESULT_CANCELED) {
        showDialogFragment(
            getString(R.string.PAYMENT_CANCELED_DIALOG_TITLE),
            PPPaymentNounUtil.formatWithLowerCaseNoun(this, recipient, R.string.PAYMENT_CANCELED_DIALOG_MESSAGE),
            5);
      } else if (resultCode == 100) {
        PPPayMerchantJob.PPPayResult result =
            (PPPayMerchantJob.PPPayResult) resultIntent.getSerializableExtra("extra_data_result");

        PPPayMerchantJob.PPPayResult.PPPayData payData = result.Data;

        final String redirectUrl = payData.ReturnUrl;
        final String title = payData.ReturnTitle;

        // A return URL takes priority: the success dialog's button is labelled with ReturnTitle,
        // and ids 7 with the URL as data make onDialogEvent open it and finish. Without a URL, the
        // recurring flag picks which tagged success dialog is shown.
        if (redirectUrl != null) {
          // show success dialog, with option to continue to the return URL
          JSADialog.DialogFragment dialog = JSATextDialog.DialogFragment.newInstance(
              PPPaymentNounUtil.formatWithNoun(this, recipient, R.string.payment_success_header),
              result.Data.SuccessMessageBody,
              new JSADialog.DefaultDialogConfigurator(title)
          );
          dialog.putIntArgument("dialog_id", 7);
          dialog.putSerializableArgument("dialog_data", redirectUrl);
          dialog.showInternal(this, true, true);
        } else if (recurring) {
          showSuccessDialog(payData.MessageTitle,
              payData.SuccessMessageBody,
              R.string.dialog_ok,
              "dialog_tag_recurring_success");
        } else {
          showSuccessDialog(payData.MessageTitle,
              payData.SuccessMessageBody,
              R.string.dialog_done,
              "dialog_tag_payment_success");
        }
        // Reached after each of the three success dialogs, so the local payment method list is
        // refreshed after every successful payment.
        PPServerJobUtil.GetPaymentMethodsIntentService.enqueuePaymentMethodsFetch(PPApplication.getContext());
      }
    }
    else if (requestCode == 4) {
      // Only RESULT_OK resubmits; other results leave the failed payment as it was. The
      // resubmission reads the amount and references from the fragment's current inputs.
      if (resultCode == Activity.RESULT_OK) {
        PPServerJobUtil.GetPaymentMethodsIntentService.enqueuePaymentMethodsFetch(PPApplication.getContext());

        Tracker tracker = PPApplication.getTracker();
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
        eventBuilder.setCategory("Payment");
        eventBuilder.setAction("Payment initiated");
        eventBuilder.setLabel(merchantFragment.viewModel.getMerchantId());
        tracker.send(eventBuilder.build());
        merchantFragment.viewModel.submitPayment(merchantFragment.getAmountText(), merchantFragment.referenceHolders);
      }
    }
    else if (requestCode == 2) {
      // The id defaults to 0 when the extra is missing. A method already known to the app model is
      // applied straight away; an unknown id is treated as newly added.
      if (resultCode == Activity.RESULT_OK) {
        paymentMethodId = resultIntent.getIntExtra("paymentMethodID", 0);

        PPPaymentMethod paymentMethod =
            PPApplication.getAppModel().getPaymentMethod(paymentMethodId);
        if (paymentMethod != null) {
          merchantFragment.updateRecurringTerms();
          merchantFragment.viewModel.applyPaymentMethod(paymentMethod);
        } else {
          onPaymentMethodAdded(paymentMethodId);
        }
      }
    }
    else if (requestCode == 1) {
      if (resultCode == Activity.RESULT_OK) {
        // The same extra is read twice, into the field and as the argument, so both hold the same
        // id. Result 201 only refreshes the method list.
        paymentMethodId = resultIntent.getIntExtra("paymentMethodID", 0);
        onPaymentMethodAdded(resultIntent.getIntExtra("paymentMethodID", 0));
      } else if (resultCode == 201) {
        PPServerJobUtil.GetPaymentMethodsIntentService.enqueuePaymentMethodsFetch(PPApplication.getContext());
      }
    }
  }

  /**
   * Selects a newly added payment method. With a recipient loaded, the id goes first in its
   * available indexes and becomes the selection. Without one, the pending flag is set and a
   * refresh is requested, and onRecipientLoaded finishes the job. If the recipient lacks payment
   * method support data, diagnostic context is logged and the screen is replaced by home; that
   * branch returns early and skips the final method fetch.
   */
  public final void onPaymentMethodAdded(int paymentMethodId) {
    if (recipient != null) {
      PPRecipient.PPPaymentMethodSupport paymentMethodSupport = recipient.PaymentMethodSupport;
      if (paymentMethodSupport == null || paymentMethodSupport.AvailablePaymentMethodIndexes == null) {
        ArrayList<String> contexts = new ArrayList<>();
        contexts.add("Recipient ID: " + recipient.Id);
        contexts.add("Payment Method Support: " + (recipient.PaymentMethodSupport == null ? "null" : "not null"));

        if (recipient.PaymentMethodSupport != null && recipient.PaymentMethodSupport.AvailablePaymentMethodIndexes == null)
          contexts.add("Available Payment Method Indexes: null");
        else
          contexts.add("Available Payment Method Indexes: not null");

        contexts.add("Payment Method ID: " + paymentMethodId);
        Timber.d(new RaygunException(new IllegalStateException("Null in PaymentMethodSupport after adding payment method"), contexts), null);

        HomeActivity.start(this);
        finish();
        return;
      }

      // Inserting at index 0 puts the new method first among the recipient's available methods.
      recipient.getAvailablePaymentMethodIndexes().add(0, paymentMethodId);
      merchantFragment.updateRecurringTerms();
      merchantFragment.viewModel.selectedMethodIndex = paymentMethodId;
      pendingPaymentMethod = false;
      merchantFragment.refreshViews();
    } else {
      pendingPaymentMethod = true; // merchant refresh will call set recipient
      //noinspection ConstantConditions
      merchantFragment.viewModel.refreshIfNeeded(); // will set recipient
    }
    PPServerJobUtil.GetPaymentMethodsIntentService.enqueuePaymentMethodsFetch(PPApplication.getContext());
  }

  /**
   * Shows a plain text dialog whose events come back to onDialogEvent with dialogId.
   */
  public final void showDialogFragment(String title, String message, int dialogId) {
    JSADialog.DialogFragment fragment = JSATextDialog.DialogFragment.newInstanceWithoutConfigurator(title, message);
    fragment.setDialogId(dialogId);
    fragment.showWithCallback(this);
  }

  /**
   * The button label is resolved from buttonTitleId, and tag decides what onPositiveClick does
   * when it is pressed. The dialog can't be cancelled, so the user has to press that button.
   */
  public final void showSuccessDialog(String title,
                                      String message,
                                      @StringRes int buttonTitleId,
                                      String tag) {
    MellerexAlertDialogFragment.Builder builder = new MellerexAlertDialogFragment.Builder(this);
    builder.params.setTitle(title);
    builder.params.setMessage(message);
    builder.params.setIcon(R.drawable.ic_dialog_success);
    builder.params.setPositiveButton(builder.context.getText(buttonTitleId));
    builder.params.setTintColor(merchantFragment.viewModel.getPrimaryThemeColor().getColor());
    builder.params.setCancelable(false);
    MellerexAlertDialogFragment dialog = builder.build();

    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction transaction = fm.beginTransaction();
    transaction.add(dialog, tag);
    transaction.commitAllowingStateLoss();
  }

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    // Window features must be requested before content is set, so this comes before super.onCreate
    // and setContentView.
    supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

    super.onCreate(savedInstanceState);

    activityContainer.setContentView(this, R.layout.merchant_view);
    ButterKnife.bind(this);

    // Extras must contain "mode"; newIntent always supplies it along with the other two keys.
    final Bundle extras = getIntent().getExtras();
    MerchantViewModel.Mode mode = (MerchantViewModel.Mode) extras.getSerializable("mode");
    String anticipatedPaymentToken = extras.getString("anticipated_payment_token");
    this.recurring = mode == MerchantViewModel.Mode.RECURRING_PAYMENT;

    if (savedInstanceState != null) {
      payData = (PayData) savedInstanceState.getSerializable("STATE_PAY_DATA");
    }

    // The module receives alertPresenter, and injecting here fills resourceHelper and analytics
    // before any callback can use them.
    MerchantModule merchantModule =
        new MerchantModule(mode, anticipatedPaymentToken, alertPresenter);
    merchantActivityComponent = getActivityComponent().getMerchantActivityComponent(merchantModule);
    merchantActivityComponent.injectActivity(this);

    // Set a toolbar to replace the action bar.
    setSupportActionBar(mToolbar);
    //noinspection ConstantConditions
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // After recreation the fragment manager already holds the fragment under "fragment_tag", so a
    // new one is built only on first creation; otherwise the restored one would be duplicated.
    FragmentManager fragmentManager = getSupportFragmentManager();
    merchantFragment = (MerchantFragment) fragmentManager.findFragmentByTag("fragment_tag");
    if (merchantFragment == null) {
      final MerchantSummary summary = getIntent().getParcelableExtra("merchant_summary");
      MerchantFragment fragment = new MerchantFragment();
      Bundle arguments = new Bundle();
      arguments.putParcelable("BUNDLE_ARGUMENT_SUMMARY", summary);
      fragment.setArguments(arguments);
      merchantFragment = fragment;

      FragmentTransaction ft = fragmentManager.beginTransaction();
      ft.replace(R.id.fragment_holder, merchantFragment, "fragment_tag");
      ft.commit();
    }

    // On recreation any confirmation dialog restored by the fragment manager is removed, so a
    // payment must be confirmed again through startPayment.
    if (savedInstanceState != null) {
      FragmentManager fm = getSupportFragmentManager();
      Fragment dialogFragment = fm.findFragmentByTag("dialog_tag_payment_confirmation");
      if (dialogFragment != null) {
        FragmentTransaction oldDialogFragmentTransaction = fm.beginTransaction();
        oldDialogFragmentTransaction.remove(dialogFragment);
        oldDialogFragmentTransaction.commitAllowingStateLoss();
      }
    }
  }

  @Override public final void onDestroy() {
    super.onDestroy();
    subscriptions.unsubscribe();
  }

  /**
   * Receives app model property changes only between onResume and onPause, while registered.
   * Events without a name are ignored, and only the login-required and must-update names are acted
   * on.
   */
  @Override
  public void onEvent(final JSAPropertyChangeEvent event) {
    final String propertyName = event.name;
    if (null == propertyName) {
      return;
    }

    switch (propertyName) {
      case "loginRequired":
        PPActivateFragmentActivity.launch(this);
        break;

      case "client_must_update":
        PPUtils.showForceUpgradeAlert(this, event.value.toString());
        break;
    }
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    // The up button returns home and the event is reported as consumed; other items go to the
    // superclass.
    switch (item.getItemId()) {
      case android.R.id.home:
        returnToHome();
        break;

      default:
        return super.onOptionsItemSelected(item);
    }
    return true;
  }

  @Override
  public final void onPause() {
    super.onPause();
    PPApplication.getAppModel().removeListener(this);
  }

  /**
   * The menu is emptied while the progress view shows; showLoading and showContent invalidate the
   * menu so this runs again on each change.
   */
  @Override public final boolean onPrepareOptionsMenu(Menu menu) {
    if (mProgressView.getVisibility() == View.VISIBLE) {
      menu.clear();
    }
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public final void onResume() {
    super.onResume();
    PPApplication.getAppModel().addListener(this);
  }

  /**
   * payData is saved before the superclass so it is in the bundle that onCreate reads back as
   * "STATE_PAY_DATA".
   */
  @Override
  public final void onSaveInstanceState(final Bundle outState) {
    outState.putSerializable("STATE_PAY_DATA", payData);
    super.onSaveInstanceState(outState);
  }

  @Override public final void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * Exposes the single merchant component built in onCreate; before onCreate assigns it, the array
   * holds null.
   */
  @Override public final Object[] getComponentServices() {
    return new MerchantActivityComponent[] { merchantActivityComponent };
  }

  @Override public final PPMessagePresenter getMessagePresenter() {
    return messagePresenter;
  }

  /**
   * Called whenever the merchant's recipient loads or reloads. A pending added method is applied
   * by id here. A plain refresh keeps the current selection, then the title, address and logo are
   * refreshed.
   */
  @Override public final void onRecipientLoaded(PPRecipient recipient) {
    this.recipient = recipient;
    if (pendingPaymentMethod) {
      merchantFragment.updateRecurringTerms();
      merchantFragment.viewModel.selectedMethodIndex = paymentMethodId;
      pendingPaymentMethod = false;
    }
    // else a recipient refresh happened, no need to change the selected payment method

    setTitle(this.recipient.Name);

    mAddressTextView.setText(this.recipient.Address);

    // The logo whose size best matches the image view's minimum height is chosen from the
    // recipient's logos before loading it.
    String href = LogoSizeUtil.getClosestHref(this.recipient.Logos, mLogoImageView.getMinimumHeight());

    picasso.load(href)
        .into(mLogoImageView, null);
  }

}
